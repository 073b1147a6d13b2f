/*
 * Copies the API promo code's active flag and travel period unchanged into PromoCodeResult.
 */
package se.sj.android.purchase.search.repository

import se.sj.android.fagus.api.journey_search.ApiPromoCode

internal fun ApiPromoCode.asPromoCodeResult(): PromoCodeResult = PromoCodeResult(
  active = active,
  travelPeriodStart = travelPeriodStart,
  travelPeriodEnd = travelPeriodEnd,
)
