/*
 * Holds the route picker's nullable origin and destination stations and its observable reversed
 * flag.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.shared.Station

data class RoutePickerState(val origin: Station?, val destination: Station?, val isReversed: MutableState<Boolean>)
