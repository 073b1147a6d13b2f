/*
 * Holds the values the SJ Prio picker shows; isDropDownExpanded is the only mutable part.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.MutableState

data class PickSJPrioState(
    val isSJPrioPassenger: Boolean,
    val fullPrioNumber: String,
    val shouldEarnPoints: Boolean,
    val isDropDownExpanded: MutableState<Boolean>,
    val text: String,
)
