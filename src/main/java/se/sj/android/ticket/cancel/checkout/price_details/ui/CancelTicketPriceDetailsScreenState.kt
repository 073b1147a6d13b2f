/*
 * Holds what the price details screen shows: the refund total, a cancellation fee that may be
 * null, and the journey being cancelled.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice

data class CancelTicketPriceDetailsScreenState(
  val refund: TotalPrice,
  val cancellationFee: Price?,
  val journeyToBeCancelled: JourneyToBeCancelledState
)
