/*
 * Renders a route picker as a lazy list item and turns its separate origin and destination
 * callbacks into one onPickStation call tagged with a StationType.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.common.ui.RoutePicker

// Route picker item; picks the origin or the destination station.
internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x1(
    private val state: SearchJourneyScreenState,
    private val onPickStation: (StationType, Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The Boolean from RoutePicker is forwarded unchanged as the second argument, so a
        // destination tap gives onPickStation(StationType.Destination, isFromSuggestion); scope is
        // unused.
        RoutePicker(
            modifier = Modifier,
            state = state.routePickerState,
            onPickOriginClicked = { isFromSuggestion -> onPickStation(StationType.Origin, isFromSuggestion) },
            onPickDestinationClicked = { isFromSuggestion -> onPickStation(StationType.Destination, isFromSuggestion) },
        )
    }
}
