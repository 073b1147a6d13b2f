/*
 * Row content for a lazy passenger list. Each index looks up its Passenger and shows it as
 * selected when its id is in state.selectedStoredPassengerIds.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Passenger

class SavedPassengersBottomSheetContentSavePassengersBottomSheetContentInvokeInlinedItemsDefaultClosure1x3x2x4(
  private val items: List<Passenger>,
  private val state: SavePassengersBottomSheetContentState,
  private val onSelect: (Passenger) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // An index outside items throws.
    val passenger = items[index]
    SavedPassengerItem(
      passenger = passenger,
      isSelected = state.selectedStoredPassengerIds.contains(passenger.id),
      onClick = onSelect
    )
  }
}
