/*
 * Renders one lazy-list item with the purchase-ticket action for the travel pass captured at
 * construction, shown as a tertiary action.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.travelpass_details.ui.ActionType
import se.sj.android.ticket.travelpass_details.ui.PurchaseTicketWithTravelPassAction

internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x6x1(
  private val onPurchaseTicketWithTravelPass: (travelPass: TravelPass) -> Unit,
  private val travelPass: TravelPass
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // This action takes a click handler with no argument, so the pass is bound here, and every
    // click reports the pass given at construction.
    PurchaseTicketWithTravelPassAction(
      onClick = {
        onPurchaseTicketWithTravelPass(travelPass)
      },
      actionType = ActionType.Tertiary
    )
  }
}
