/*
 * Holds a promo code's active flag and its nullable travel period bounds.
 */
package se.sj.android.purchase.search.repository

import java.time.LocalDate

internal data class PromoCodeResult(
  val active: Boolean,
  val travelPeriodStart: LocalDate?,
  val travelPeriodEnd: LocalDate?,
)
