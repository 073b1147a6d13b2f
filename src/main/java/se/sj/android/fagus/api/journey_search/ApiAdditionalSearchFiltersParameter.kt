package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * Extra filters for a journey search: direct journeys only, minimum transfer time, train types, via stations, and an earliest departure or latest arrival.
 */
@Serializable
data class ApiAdditionalSearchFiltersParameter(
    val onlyDirectJourneys: Boolean? = null,
    val minTransferTime: String? = null,
    val allowedServiceTypes: List<String>? = null,
    val viaStations: List<String>? = null,
    val departureDatetime: String? = null,
    val arrivalDatetime: String? = null,
)
