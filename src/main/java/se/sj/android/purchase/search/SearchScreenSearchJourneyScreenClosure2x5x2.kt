/*
 * Lazy-list item content that renders the destination picker from pickDestinationState; a tap
 * calls the shared pick-station callback with the Destination direction.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.PickStationDirection
import se.sj.android.purchase.common.ui.PickStationItem

/**
 * List item for picking the destination station.
 */
internal class SearchScreenSearchJourneyScreenClosure2x5x2(
    private val state: SearchJourneyScreenState,
    private val onPickStation: (PickStationDirection) -> Unit,
    private val dirty: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Shares its callback with the origin item, so only the Destination value tells the
        // handler which end to change.
        PickStationItem(
            state = state.pickDestinationState,
            onClick = { onPickStation(PickStationDirection.Destination) },
        )
    }
}
