/*
 * Draws the row for the matched station at an index. The station is read from the held list, and
 * both the row click and the favourite button are bound to it.
 */
package se.sj.android.purchase.pick_station.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.purchase.pick_station.repository.PickerStation

/**
 * Row of the matched station at an index, with its favourite toggle.
 */
internal class PickStationScreenPickStationScreenInvokeLambdaInlinedItemsIndexedDefaultClosure2x2x3x3(
    private val items: List<PickerStation>,
    private val onStationClick: (PickerStation) -> Unit,
    private val onToggleFavouriteStationClick: (PickerStation) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws for an index outside items, so the list's item count must equal items.size.
        val station = items[index]
        StationItem(
            station = station,
            onClick = { onStationClick(station) },
            trailing = { FavoriteButton(station, onToggleFavouriteStationClick) },
        )
    }
}
