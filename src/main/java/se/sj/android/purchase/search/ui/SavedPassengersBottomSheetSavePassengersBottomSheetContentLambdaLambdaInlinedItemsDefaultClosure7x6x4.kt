/*
 * Draws one passenger row for an index into items. Selection is read from the shared state, so
 * each row's check mark follows selectedStoredPassengerIds.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Passenger

class SavedPassengersBottomSheetSavePassengersBottomSheetContentLambdaLambdaInlinedItemsDefaultClosure7x6x4(
    private val items: List<Passenger>,
    private val state: SavePassengersBottomSheetContentState,
    private val onSelect: (Passenger) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or indexing throws.
        val item = items[index]
        SavedPassengerItem(
            passenger = item,
            isSelected = item.id in state.selectedStoredPassengerIds,
            onClick = onSelect,
        )
    }
}
