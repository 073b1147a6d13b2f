/*
 * Produces the lazy-list item that shows the travel passes in a pager section with bottom content
 * spacing. The state and all six callbacks are captured at construction and forwarded unchanged.
 * Four callbacks take a TravelPass and two take a String.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.tab.ui.TravelPassPagerSection
import se.sj.android.ui.compose.theme.activityContentPadding

internal class TicketsScreenTicketsScreenClosure2x4x1(
  private val state: TicketsScreenState,
  private val onShowTravelPassDetails: (TravelPass) -> Unit,
  private val onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
  private val onRenewTravelPass: (TravelPass) -> Unit,
  private val onShowMovingoBarcode: (String) -> Unit,
  private val onShowValidateTravelPass: (String) -> Unit,
  private val onShowValidateYearCard: (TravelPass) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The LazyItemScope argument only matches the item content signature and is not used here.
   */
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // The passes are read from state on each call, so the section follows the latest values.
    TravelPassPagerSection(
        Modifier.padding(bottom = activityContentPadding),
        state.travelPasses,
        onShowTravelPassDetails,
        onPurchaseTicketWithTravelPass,
        onRenewTravelPass,
        onShowMovingoBarcode,
        onShowValidateTravelPass,
        onShowValidateYearCard,
    )
  }
}
