/*
 * Renders one lazy-list item with the validate action for the travel pass captured at
 * construction, shown as a secondary action.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.travelpass_details.ui.ActionType
import se.sj.android.ticket.travelpass_details.ui.ValidateTravelPassAction

internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x4x1(
  private val onValidateTravelPass: (travelPass: TravelPass) -> Unit,
  private val travelPass: TravelPass
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The callback is passed on without wrapping, so which pass it receives depends on
    // ValidateTravelPassAction.
    ValidateTravelPassAction(
      onClick = onValidateTravelPass,
      travelPass = travelPass,
      actionType = ActionType.Secondary
    )
  }
}
