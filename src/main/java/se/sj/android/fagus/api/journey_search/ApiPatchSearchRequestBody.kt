/*
 * Holds a serializable request body with origin, destination, optional outbound and return dates,
 * a contract id, promo codes and separate extra search filters for each direction.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate

import kotlinx.serialization.Serializable

import se.sj.android.core.ISOLocalDateSerializer

/**
 * Both dates are encoded through ISOLocalDateSerializer, and because no property has a default
 * value, callers must pass every argument, nulls included.
 */
@Serializable
data class ApiPatchSearchRequestBody(
    val origin: String,
    val destination: String,
    @Serializable(with = ISOLocalDateSerializer::class) val departureDate: LocalDate?,
    @Serializable(with = ISOLocalDateSerializer::class) val returnDate: LocalDate?,
    val contractId: String?,
    val promoCodes: List<String>?,
    val outboundAdditionalSearchFilters: ApiAdditionalSearchFiltersParameter?,
    val inboundAdditionalSearchFilters: ApiAdditionalSearchFiltersParameter?,
)
