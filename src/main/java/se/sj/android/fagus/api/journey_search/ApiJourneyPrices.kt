package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPrice

/**
 * Five members may be null: feeAmount, repriceAmount, totalPriceToBePaid, refundAmount and
 * hasTravelPassDiscount. Every other price and flag is non-null and has no default, so each must
 * be given when the class is built or decoded.
 */
@Serializable
data class ApiJourneyPrices(
  val price: ApiPrice,
  val originalPrice: ApiPrice,
  val feeAmount: ApiPrice?,
  val repriceAmount: ApiPrice?,
  val totalPriceToBePaid: ApiPrice?,
  val refundAmount: ApiPrice?,
  val corporate: Boolean,
  val hasTravelPassDiscount: Boolean?,
  val hasFamilyDiscount: Boolean,
  val hasLastMinute: Boolean,
  val hasPromotionDiscount: Boolean,
  val hasPromotionNonDiscount: Boolean,
  val hasInterRail: Boolean,
  val hasEmployeeTravelPassDiscount: Boolean,
) {
  /**
   * The empty companion object lets extension functions and properties be declared on
   * ApiJourneyPrices itself and called as ApiJourneyPrices.name.
   */
  companion object
}
