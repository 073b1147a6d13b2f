/*
 * Composable function object that renders TravelPassFooter for the captured pass state.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.runtime.Composable

internal class TravelPassScaffoldSelectableTravelPassClosure1x3(private val state: TravelPassState) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TravelPassFooter(state = state)
    }
}
