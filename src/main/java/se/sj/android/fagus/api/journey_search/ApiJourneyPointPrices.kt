/*
 * Pairs a required point price and original point price with an optional money price and original
 * price for the same journey.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiPrice

@Serializable
data class ApiJourneyPointPrices(
    val pointPrice: ApiPointPrice,
    val originalPointPrice: ApiPointPrice,
    val price: ApiPrice?,
    val originalPrice: ApiPrice?,
)
