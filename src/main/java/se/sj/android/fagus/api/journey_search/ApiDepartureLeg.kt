/*
 * Describes one leg of a journey-search departure, decoded by kotlinx.serialization, with its
 * dates and times read from ISO strings by custom serializers.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.ISOLocalDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiServiceType
import se.sj.android.fagus.api.shared.ApiStation

/**
 * serviceProperties becomes an empty list when the field is absent, while duration and changeTime
 * stay as raw strings rather than java.time values.
 */
@Serializable
data class ApiDepartureLeg(
    val origin: ApiStation,
    val destination: ApiStation,
    @Serializable(with = ISOLocalDateTimeSerializer::class)
    val departureDateTime: LocalDateTime,
    @Serializable(with = ISOLocalDateTimeSerializer::class)
    val arrivalDateTime: LocalDateTime,
    val duration: String,
    val changeTime: String?,
    val serviceBrandName: ApiServiceBrandName?,
    val publicServiceName: String,
    val secondaryServiceName: String?,
    val serviceType: ApiServiceType,
    @Serializable(with = ISOLocalDateSerializer::class)
    val serviceScheduleDate: LocalDate,
    val transportMethod: String?,
    val vehicle: String?,
    val seatMapAvailable: Boolean,
    val earnSjPrioPoints: Boolean,
    val nightTrain: Boolean,
    val serviceProperties: List<ApiServiceProperty> = emptyList(),
    val producer: String,
    val unavailableReasons: List<ApiUnavailableReason>?,
    val international: Boolean,
) {

    /**
     * The empty companion object lets extension functions be declared on
     * ApiDepartureLeg.Companion, so they can be called as ApiDepartureLeg.name().
     */
    companion object
}
