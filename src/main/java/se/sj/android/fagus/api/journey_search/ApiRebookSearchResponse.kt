/*
 * Models a rebooking search response: origin and destination stations, a departure date and a
 * passenger token string.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiStation
import se.sj.android.core.ISOLocalDateSerializer

/**
 * LocalDate has no built-in kotlinx.serialization serializer, so departureDate goes through
 * ISOLocalDateSerializer.
 */
@Serializable
data class ApiRebookSearchResponse(
    val origin: ApiStation,
    val destination: ApiStation,
    @Serializable(with = ISOLocalDateSerializer::class) val departureDate: LocalDate,
    val passengerIdsToken: String,
)
