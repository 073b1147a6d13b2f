/*
 * Kotlinx-serializable option: a required type string and an age span that defaults to null when
 * missing.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiPassengerCategoryOption(
    val type: String,
    val ageSpan: ApiAgeSpan? = null
)
