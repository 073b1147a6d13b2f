/*
 * Renders one travel pass offer from items as a lazy-list item, with placement animation and a
 * selection callback bound to that offer.
 */
package se.sj.android.purchase.travel_pass.select

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.ui.TravelPassProduct

class SelectTravelPassScreenSelectTravelPassScreenInvokeLambdaInlinedItemsIndexedDefaultClosure3x1x3(
  private val items: List<TravelPassOffer>,
  private val state: SelectTravelPassScreenState,
  private val onTravelPassSelected: (TravelPassOffer) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  override fun invoke(itemScope: LazyItemScope, index: Int) {
    val travelPass = items[index]
    TravelPassProduct(
      modifier = with(itemScope) {
        // The 8.dp bottom padding goes to the last index of state.travelPasses, not of items: with
        // 3 passes index 2 gets it, and with null passes the target is -1, so no item does.
        Modifier
          .padding(bottom = if (index == (state.travelPasses?.size ?: 0) - 1) 8.dp else 0.dp)
          .animateItemPlacement()
      },
      state = getState(travelPass),
      onSelectProduct = { onTravelPassSelected.invoke(travelPass) },
    )
  }
}
