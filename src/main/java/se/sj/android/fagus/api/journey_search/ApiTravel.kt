package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * One travel of a departures search, with its departures.
 */
@Serializable
data class ApiTravel(
    val departures: List<ApiDeparture>,
)
