/*
 * Request body for a provisional booking from a passenger list and an outbound offer, with a
 * points flag and an optional shared compartment offer.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiProvisionalBookingRequestBody(
    val passengerListId: String,
    val outboundJourneyOfferId: String,
    val useOppPoints: Boolean,
    val sharedCompartmentTypeOffer: ApiSharedCompartmentTypeOffer?,
)
