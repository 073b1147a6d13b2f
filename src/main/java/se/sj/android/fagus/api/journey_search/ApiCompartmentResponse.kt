/*
 * Result of getAvailableSharedCompartmentTypes: compartment availabilities grouped per service
 * identifier.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompartmentResponse(
    val compartmentAvailability: List<ApiCompartmentAvailabilities>,
)
