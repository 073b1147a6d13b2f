/*
 * Builds the rebook overview's lazy list rows: an optional refund info box, then the departure
 * row. The departure's food-addon callback either stores the addon text and type and opens the
 * passenger-choice sheet, or picks food directly for one passenger. Seat selection forwards the
 * departure's seat token with the chosen service identifier.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.purchase.pick_food.state.PickFoodState

internal class RebookOverviewContentRebookOverviewContentClosure1x3x4(
  private val state: RebookOverviewContentState,
  private val contentState: RebookOverviewContentState,
  private val setModalData: (String, AddonType) -> Unit,
  private val coroutineScope: CoroutineScope,
  private val onFoodPicked: (PickFoodState.PickFoodParameters) -> Unit,
  private val onSeatPicked: (String, String) -> Unit
) : ((LazyListScope) -> Unit) {

  override fun invoke(lazyListScope: LazyListScope) {
    // The refund row is added only when the flag is set and the price is non-null; if either is
    // missing, the row is left out.
    if (state.shouldShowPriceToRefund) {
      state.priceToRefund?.let { priceToRefund ->
        lazyListScope.item {
          RefundInfoBox(
            modifier = Modifier.fillMaxWidth(),
            refundPriceText = priceToRefund.formatForSwedishLocale(),
          )
        }
      }
    }
    contentState.departure?.let { rebookOverviewDeparture ->
      lazyListScope.item {
        RebookOverviewDeparture(
          modifier = Modifier.animateItemPlacement(),
          departure = rebookOverviewDeparture,
          onOpenFoodAddonModal = { (text, addonType): Pair<String, AddonType> ->
            // With several passengers the modal lets the user choose who the addon is for
            if (contentState.addonModalState.passengers.size > 1) {
              setModalData(text, addonType)
              // Showing the sheet suspends, so it is launched in the given scope rather than run
              // in the click handler; the modal data is stored before this launch.
              coroutineScope.launch {
                contentState.addonModalState.sheetState.show()
              }
            } else {
              // With one passenger, that passenger's id is the only inventory id, and no sheet is
              // shown.
              val inventoryIds = listOf(contentState.addonModalState.passengers.first().id)
              onFoodPicked(PickFoodState.PickFoodParameters(inventoryIds, text, addonType))
            }
          },
          onOpenSeatSelection = { serviceIdentifier: String ->
            onSeatPicked(rebookOverviewDeparture.seatTokenId, serviceIdentifier)
          }
        )
      }
    }
  }
}
