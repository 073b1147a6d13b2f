/*
 * Holds a travel pass search result as serializable data: origin and destination stations, the
 * validity start date, and ids for offers and passengers.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiStation
import se.sj.android.core.ISOLocalDateSerializer

/**
 * The start date uses its own serializer because kotlinx.serialization has none built in for
 * LocalDate.
 */
@Serializable
data class ApiSearchTravelPassResponse(
    val origin: ApiStation,
    val destination: ApiStation,
    @Serializable(with = ISOLocalDateSerializer::class)
    val startValidityDate: LocalDate,
    val travelPassSearchOffersId: String,
    val passengerListId: String,
)
