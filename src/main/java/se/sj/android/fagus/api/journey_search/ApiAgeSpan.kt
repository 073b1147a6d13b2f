/*
 * Age range whose lower and upper bounds may each be null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiAgeSpan(
    val ageFrom: Int?,
    val ageTo: Int?,
)
