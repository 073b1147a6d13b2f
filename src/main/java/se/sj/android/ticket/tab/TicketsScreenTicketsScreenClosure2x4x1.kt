package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.repository.TravelPass
import se.sj.android.ticket.tab.ui.TravelPassPagerSection
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * List item holding the travel pass pager; every callback is forwarded unchanged.
 */
internal class TicketsScreenTicketsScreenClosure2x4x1(
  private val state: TicketsScreenState,
  private val onShowTravelPassDetails: (TravelPass) -> Unit,
  private val onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
  private val onRenewTravelPass: (TravelPass) -> Unit,
  private val onShowOldBarcode: (TravelPass.Multiride) -> Unit,
  private val onActivateMovingo: (String) -> Unit,
  private val onShowOldMovingoDetails: (TravelPass.Multiride) -> Unit,
  // Changed flags captured from the enclosing composable.
  dirty: Int,
  dirty1: Int
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // Loading and purchase-enabled flags are read from state on each call, so the section follows
    // the latest values.
    TravelPassPagerSection(
        Modifier.padding(bottom = activityContentPadding),
        state.travelPasses,
        state.isActivateTravelPassLoading,
        state.isFagusPurchaseTravelPassEnabled,
        onShowTravelPassDetails,
        onPurchaseTicketWithTravelPass,
        onRenewTravelPass,
        onShowOldBarcode,
        onActivateMovingo,
        onShowOldMovingoDetails
    )
  }
}
