/*
 * Holds one observable layout direction value; Compose recomposes readers whenever it changes.
 */
package se.sj.android.departure.ui

import androidx.compose.runtime.MutableState

class PickerOptionsState(
    val layoutDirection: MutableState<LayoutDirection>,
)
