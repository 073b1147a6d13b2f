/*
 * Builds a preview of the cancelled price details screen from preview model values: a single
 * passenger, a journey with two segments, preview prices for both price and fee, and a back action
 * that does nothing.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price

internal val CancelledPriceDetailsPreview: @Composable () -> Unit = {
  val passengers = listOf(Passenger.preview())
  CancelledPriceDetailsScreen(
    state = CancelledPriceDetailsScreenState(
      provisionallyCancelledJourney = Journey.preview(listOf(Segment.preview(), Segment.preview())),
      passengers = passengers,
      price = Price.preview(),
      fee = Price.preview()
    ),
    onNavigateUp = {}
  )
}
