/*
 * Carries the input for the cancelled price details screen and works out whether a refund exists.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price

data class CancelledPriceDetailsScreenState(
  val provisionallyCancelledJourney: Journey,
  val passengers: List<Passenger>,
  val price: Price?,
  val fee: Price?,
) {
  /**
   * This is false only when the total refund has neither a point price nor a money price.
   */
  val hasCreditValue
    get() = provisionallyCancelledJourney.totalRefund.pointPrice != null ||
      provisionallyCancelledJourney.totalRefund.price != null
}
