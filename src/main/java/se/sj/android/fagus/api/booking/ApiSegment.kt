/*
 * Holds one booked travel segment as it is exchanged with the booking API: the departure and
 * arrival stations, service and brand details, travel date and times, the required and additional
 * products, and the fees. The class only carries data, and kotlinx.serialization maps each
 * property by name to and from the payload.
 */
package se.sj.android.fagus.api.booking

import java.time.LocalDate
import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.OffsetDateTimeSerializer
import se.sj.android.fagus.api.journey_search.ApiServiceBrandName
import se.sj.android.fagus.api.shared.ApiProductFamily
import se.sj.android.fagus.api.shared.ApiServiceType
import se.sj.android.fagus.api.shared.ApiStation

/**
 * Every property lacks a default, so each field, including the nullable ones, must be present in
 * the decoded input unless the Json configuration relaxes this. The three date properties use
 * explicit serializers because java.time types have no built-in one.
 */
@Serializable
data class ApiSegment(
    val id: String,
    val serviceIdentifier: String,
    val direction: String,
    val departureStation: ApiStation,
    val arrivalStation: ApiStation,
    val serviceType: ApiServiceType,
    val publicServiceName: String,
    val transportMethod: String?,
    val vehicle: String?,
    val serviceBrandName: ApiServiceBrandName?,
    val seatMapAvailable: Boolean,
    val earnSjPrioPoints: Boolean,
    @Serializable(with = ISOLocalDateSerializer::class)
    val travelDate: LocalDate,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val arrivalDateTime: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val departureDateTime: OffsetDateTime,
    val requiredProducts: List<ApiRequiredProduct>,
    val additionalProducts: List<ApiAdditionalProduct>,
    val productFamily: ApiProductFamily,
    val producer: String,
    val nightTrain: Boolean?,
    val fees: List<ApiFee>?,
    val seatMapSearchId: String?
)
