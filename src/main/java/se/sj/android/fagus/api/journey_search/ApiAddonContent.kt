/*
 * Groups the decoded add-on offers with the lowest cash price and an optional lowest points price.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiPrice

@Serializable
data class ApiAddonContent(
    val offers: List<ApiAddonOffer>,
    val priceFrom: ApiPrice,
    val pointPriceFrom: ApiPointPrice?,
)
