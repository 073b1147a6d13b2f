/*
 * Request body for a journey search, with origin and destination as plain strings and an optional
 * contract id.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

/**
 * A null contractId is still written as null unless the Json config omits nulls.
 */
@Serializable
data class ApiSearchRequestBody(
    val origin: String,
    val destination: String,
    @Serializable(with = ISOLocalDateSerializer::class) val departureDate: LocalDate,
    val passengers: List<ApiSearchPassenger>,
    val contractId: String?,
)
