/*
 * Serializable data for a provisional booking: a passenger token, one outbound offer id, a points
 * flag and optional shared-compartment types.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiProvisionalBookingRequest(
        val passengerToken: String,
        val outboundOfferId: String,
        val usePoints: Boolean,
        val sharedCompartmentTypes: ApiSharedCompartmentTypeOffer?
)
