/*
 * Plain pair of integer bounds, from and to, with no parcelling.
 */
package se.sj.android.api.objects

data class SJAPILoyaltyAgeSpan(
  val from: Int,
  val to: Int
)
