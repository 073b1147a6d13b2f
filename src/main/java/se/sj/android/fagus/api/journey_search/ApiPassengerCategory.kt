/*
 * Serializable passenger category in which age and typeProperty fall back to null when absent from
 * decoded input.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiPassengerCategory(
    val type: String,
    val age: Int? = null,
    val typeProperty: String? = null
)
