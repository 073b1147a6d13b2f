/*
 * One compartment type with its gender types; the list may be absent and then decodes to null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompartmentAvailability(
    val compartmentType: String,
    val compartmentGenderTypes: List<ApiCompartmentGenderType>? = null,
)
