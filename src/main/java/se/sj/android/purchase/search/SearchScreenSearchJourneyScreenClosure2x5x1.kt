/*
 * Lazy-list item content that renders the origin picker from screen state; a tap calls the shared
 * pick-station callback with the Origin direction.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.PickStationDirection
import se.sj.android.purchase.common.ui.PickStationItem

/**
 * List item for picking the origin station.
 */
internal class SearchScreenSearchJourneyScreenClosure2x5x1(
    private val state: SearchJourneyScreenState,
    private val onPickStation: (PickStationDirection) -> Unit,
    private val dirty: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The direction argument is what lets one callback serve both the origin and destination
        // items.
        PickStationItem(
            state = state.pickOriginState,
            onClick = { onPickStation(PickStationDirection.Origin) },
        )
    }
}
