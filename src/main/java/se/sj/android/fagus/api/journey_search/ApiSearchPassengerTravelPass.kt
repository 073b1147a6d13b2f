/*
 * A travel pass id together with the role string it has.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchPassengerTravelPass(
    val id: String,
    val role: String,
)
