package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * Which shared compartment (by gender) a passenger of a service is to be placed in.
 */
@Serializable
data class ApiSharedCompartmentType(
    val service: String,
    val genderCode: String,
)
