/*
 * Supplies the map slot of the travel mode scaffold as a composable function object. Each call
 * passes the scaffold's modifier, content padding and offset straight to TravelModeMap, along with
 * the map state read from the shared UI state.
 */
package se.sj.android.travelmode

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import se.sj.android.travelmode.map.TravelModeMap

/**
 * Map content of the travel mode scaffold, drawn from the current map state.
 */
internal class TravelModeScreenTravelModeScreenClosure1x4(
    private val uiState: State<TravelModeViewModel.UiState>,
) : @Composable (TravelModeScaffoldScope, Modifier, PaddingValues, Float) -> Unit {

    @Composable
    override fun invoke(
        scope: TravelModeScaffoldScope,
        modifier: Modifier,
        contentPadding: PaddingValues,
        offset: Float,
    ) {
        // Reading uiState.value during composition subscribes this slot to the UI state, so a new
        // map state recomposes and redraws the map.
        se.sj.android.travelmode.map.TravelModeMap(
            modifier,
            contentPadding,
            offset,
            uiState.value.mapState,
        )
    }
}
