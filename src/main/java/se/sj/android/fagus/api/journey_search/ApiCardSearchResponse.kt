/*
 * Models a card search response as data that kotlinx.serialization can decode.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * Only the first and last names are non-nullable; the other fields may be null.
 */
@Serializable
data class ApiCardSearchResponse(
    val customerId: String?,
    val firstName: String,
    val lastName: String,
    val loyaltyCard: ApiCardSearchLoyaltyCard?,
    val travelPass: ApiCardSearchTravelPass?
)
