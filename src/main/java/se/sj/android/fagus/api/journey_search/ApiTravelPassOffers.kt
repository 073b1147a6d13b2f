/*
 * Groups travel pass offers with an optional starting price held as text.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiTravelPassOffers(
  val offers: List<ApiTravelPassOffer>,
  val priceFrom: String?,
)
