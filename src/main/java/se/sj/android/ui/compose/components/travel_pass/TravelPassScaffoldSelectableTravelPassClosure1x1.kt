/*
 * Composable function object that renders TravelPassHeader for the captured pass state.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.runtime.Composable

internal class TravelPassScaffoldSelectableTravelPassClosure1x1(private val state: TravelPassState) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TravelPassHeader(state = state)
    }
}
