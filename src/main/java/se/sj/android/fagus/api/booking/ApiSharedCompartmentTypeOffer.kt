/*
 * Shared compartment types requested per service, with an optional compartment code.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSharedCompartmentTypeOffer(
    val sharedCompartmentTypes: List<ApiSharedCompartmentType>,
    val compartmentCode: String?,
)
