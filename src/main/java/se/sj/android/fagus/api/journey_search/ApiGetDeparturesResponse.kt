/*
 * Result of getDepartures: a required list of travels for one search id.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiGetDeparturesResponse(
    val travels: List<ApiTravel>,
)
