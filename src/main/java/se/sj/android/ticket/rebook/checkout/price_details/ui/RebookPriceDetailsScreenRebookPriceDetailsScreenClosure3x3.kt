/*
 * Renders the journey-to-be-cancelled row inside a lazy list item. It passes the screen state's
 * cancelled journey, the journey to be booked and the navigation callback on to
 * JourneyToBeCancelled.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RebookPriceDetailsScreenRebookPriceDetailsScreenClosure3x3(
  private val state: RebookPriceDetailsScreenState,
  private val onNavigateToCancelledPriceDetails: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override operator fun invoke(
    item: LazyItemScope,
  ) {
    JourneyToBeCancelled(
      journeyToBeCancelled = state.journeyToBeCancelled,
      newJourney = state.journeyToBeBooked,
      onNavigateToCancelledPriceDetails = onNavigateToCancelledPriceDetails,
    )
  }
}
