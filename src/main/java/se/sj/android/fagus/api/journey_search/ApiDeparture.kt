/*
 * Holds one departure returned by journey search, with its end stations, legs, change count and
 * timing, decoded by kotlinx.serialization.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.ISOLocalDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiStation

/**
 * The date and both date-times are parsed by the ISO serializers, while duration stays a raw
 * string; unavailableReasons may be null, which is distinct from an empty list.
 */
@Serializable
data class ApiDeparture(
    val origin: ApiStation,
    val destination: ApiStation,
    val numberOfChanges: Int,
    val legs: List<ApiDepartureLeg>,
    @Serializable(with = ISOLocalDateSerializer::class) val departureDate: LocalDate,
    val duration: String,
    val direction: String,
    val departureId: String,
    @Serializable(with = ISOLocalDateTimeSerializer::class) val departureDateTime: LocalDateTime,
    @Serializable(with = ISOLocalDateTimeSerializer::class) val arrivalDateTime: LocalDateTime,
    val unavailableReasons: List<ApiUnavailableReason>?,
    val producer: String,
    val resplus: Boolean,
)
