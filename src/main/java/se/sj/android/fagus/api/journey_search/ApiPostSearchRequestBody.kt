/*
 * Carries the fields of a journey search request so kotlinx.serialization can encode them, with
 * both dates handled by ISOLocalDateSerializer.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

/**
 * No property has a default, so every one must be passed when constructing; the dates, contract,
 * promo codes and filters may be null.
 */
@Serializable
data class ApiPostSearchRequestBody(
    val origin: String,
    val destination: String,
    @Serializable(ISOLocalDateSerializer::class)
    val departureDate: LocalDate?,
    @Serializable(ISOLocalDateSerializer::class)
    val returnDate: LocalDate?,
    val passengers: List<ApiSearchPassenger>,
    val contractId: String?,
    val promoCodes: List<String>?,
    val outboundAdditionalSearchFilters: ApiAdditionalSearchFiltersParameter?,
    val inboundAdditionalSearchFilters: ApiAdditionalSearchFiltersParameter?,
)
