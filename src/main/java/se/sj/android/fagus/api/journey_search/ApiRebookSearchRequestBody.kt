/*
 * Body that validateSearchForRebook posts to the booking's rebook resource: origin and
 * destination, departure date as an ISO local date, direction, passenger ids, their special needs
 * and optional extra filters.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiRebookSearchRequestBody(
    val originId: String,
    val destinationId: String,
    @Serializable(with = ISOLocalDateSerializer::class) val departureDate: LocalDate,
    val direction: String,
    val passengerIds: List<String>,
    val specialNeeds: List<ApiRebookSearchRequestSpecialNeed>,
    val additionalSearchFilters: ApiAdditionalSearchFiltersParameter?,
)
