/*
 * Draws the price summary for the journey being cancelled. It reads the price, the refund and the
 * fee from the held screen state each time it composes.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CancelledPriceDetailsScreenCancelledPriceDetailsScreenClosure3x1(
  private val state: CancelledPriceDetailsScreenState,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(
    lazyItemScope: LazyItemScope,
  ) {
    ToBeCancelledPriceSummary(
      modifier = Modifier.padding(top = 16.dp),
      journeyPrice = state.price,
      refund = state.provisionallyCancelledJourney.totalRefund,
      rebookFee = state.fee,
      showRefundHeader = state.hasCreditValue
    )
  }
}
