/*
 * Gender code of a compartment, plus a scatteredSeats flag that defaults to null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompartmentGenderType(
    val propertyGenderCode: String,
    val scatteredSeats: Boolean? = null,
)
