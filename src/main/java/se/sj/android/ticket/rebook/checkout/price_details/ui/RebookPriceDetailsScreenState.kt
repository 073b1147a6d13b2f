/*
 * Bundles what the rebook price details screen shows: the journey being cancelled and the one
 * being booked, nullable new-journey, to-pay, refund and fee prices, and payment vouchers.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.purchase.price_details.ui.JourneyDetailsState

data class RebookPriceDetailsScreenState(
  val journeyToBeCancelled: JourneyToBeCancelledState,
  val journeyToBeBooked: JourneyDetailsState,
  val newJourneyPrice: Price?,
  val priceToPay: Price?,
  val refund: Price?,
  val fee: Price?,
  val vouchers: List<PaymentVoucher>,
)
