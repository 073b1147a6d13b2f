/*
 * Compartment rebooking request: a passenger ids token and optional shared compartment types.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiRebookCompartmentRequest(
    val passengerIdsToken: String,
    val sharedCompartmentTypes: List<ApiSharedCompartmentType>?,
)
