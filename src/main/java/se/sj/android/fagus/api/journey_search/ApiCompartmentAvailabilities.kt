/*
 * Compartment availabilities of one service, keyed by its service identifier string; the element
 * type of ApiCompartmentResponse.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompartmentAvailabilities(
    val serviceIdentifier: String,
    val compartmentAvailabilities: List<ApiCompartmentAvailability>,
)
