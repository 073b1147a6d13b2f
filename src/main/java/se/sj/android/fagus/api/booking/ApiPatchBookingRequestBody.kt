/*
 * Request body choosing an offer, a passenger list, whether to pay with points, and optional
 * shared compartment types.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The passengerListId property is serialized under the JSON key passengerToken.
 */
@Serializable
data class ApiPatchBookingRequestBody(
    val offerId: String,
    @SerialName("passengerToken")
    val passengerListId: String,
    val usePoints: Boolean,
    val sharedCompartmentTypes: List<ApiSharedCompartmentType>?,
)
