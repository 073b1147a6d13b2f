/*
 * Body that searchForCard posts, holding a loyalty card number and a travel pass number, either
 * nullable.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCardSearchRequestBody(
    val loyaltyCardNumber: String?,
    val travelPassNumber: String?,
)
