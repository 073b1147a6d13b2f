/*
 * Models a journey search result decoded with kotlinx.serialization, holding the stations, the
 * passengers and the departure paths.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiStation

/**
 * Input without returnDeparturesPath still decodes, since that field defaults to null.
 */
@Serializable
data class ApiSearchResponse(
    val origin: ApiStation,
    val destination: ApiStation,
    val passengerListId: String,
    val passengers: List<ApiPassenger>,
    val departuresPath: String,
    val returnDeparturesPath: String? = null,
)
