/*
 * Serializable passenger record with a required id and category, plus customer and loyalty-card
 * ids that may be null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiPassenger(
    val id: String,
    val customerId: String?,
    val loyaltyCardId: String?,
    val passengerCategory: ApiPassengerCategory
)
