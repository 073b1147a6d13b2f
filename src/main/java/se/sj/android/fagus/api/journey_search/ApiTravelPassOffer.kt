/*
 * Holds one travel pass offer for serialization, with its price, product code, pass details and
 * corporate flag.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPrice

@Serializable
data class ApiTravelPassOffer(
  val offerId: String,
  val name: String,
  val price: ApiPrice,
  val productCode: String,
  val travelPassInfo: ApiTravelPassInfo,
  val corporate: Boolean,
)
