package se.sj.android.fagus.model.journey_search

import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price

/**
 * Lowest bookable price for a journey, in money and in points.
 */
data class PointPriceFrom(
  /** Minimum price, null if no price can be bought */
  val price: Price?,

  /** Minimum point price */
  val points: PointPrice,
) {
  companion object {
    /**
     * Sample value built from the preview values of Price and PointPrice.
     */
    fun preview() = PointPriceFrom(Price.preview(), PointPrice.preview())
  }
}
