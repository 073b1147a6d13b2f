/*
 * Request body that creates a provisional travel pass booking from a passenger list id and an
 * offer id.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateProvisionalBookingForTravelPassRequestBody(
    val passengerListId: String,
    val offerId: String,
)
