/*
 * Holds one passenger's price breakdown: the total price plus discounts, additional products and
 * fees. Fees is nullable and defaults to null rather than an empty list.
 */
package se.sj.android.purchase.price_details.ui

import se.sj.android.fagus.model.booking.Discount
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Fee
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TotalPrice

data class PassengerDetailsState(
  val passenger: Passenger,
  val price: TotalPrice,
  val discounts: List<Discount>,
  val additionalProducts: List<AdditionalProduct>,
  val fees: List<Fee>? = null,
)
