/*
 * Bundles a price and an optional refund as strings, with one flag for each discount or agreement
 * kind, into one value with structural equality for the timetable UI.
 */
package se.sj.android.purchase.timetable.ui

internal data class AvailablePriceState(
  val price: String,
  val refund: String?,
  val hasCorporateAgreementPrice: Boolean,
  val isTravelPassApplied: Boolean,
  val hasPromotionPrice: Boolean,
  val hasPromotionNonDiscount: Boolean,
  val hasFamilyPrice: Boolean,
  val hasLastMinutePrice: Boolean,
  val hasInterRailPrice: Boolean,
  val hasEmployeeTravelPassDiscount: Boolean,
)
