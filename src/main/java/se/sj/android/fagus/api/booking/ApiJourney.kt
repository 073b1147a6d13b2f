/*
 * Holds one booking journey as decoded by kotlinx.serialization, bundling its segments,
 * passengers, price, stations, departure and arrival times and status flags in one immutable
 * record.
 */
package se.sj.android.fagus.api.booking

import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

import se.sj.android.core.OffsetDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiStation

/**
 * No property has a default value, so under default Json settings every key must appear in the
 * input, and the nullable ones accept an explicit null. The two OffsetDateTime fields need
 * OffsetDateTimeSerializer because the library has no built-in serializer for that type.
 */
@Serializable
data class ApiJourney(
    val journeyId: String,
    val salesCategoryInformation: ApiSalesCategoryInformation?,
    val journeyGroupId: String,
    val segments: List<ApiSegment>,
    val passengers: List<ApiJourneyPassenger>,
    val journeyPrice: ApiJourneyPrice,
    val departureStation: ApiStation,
    val arrivalStation: ApiStation,
    @Serializable(OffsetDateTimeSerializer::class)
    val departureDateTime: OffsetDateTime,
    @Serializable(OffsetDateTimeSerializer::class)
    val arrivalDateTime: OffsetDateTime,
    val direction: String,
    val addonId: String,
    val addonSearchId: String?,
    val seatTokenId: String,
    val usePoints: Boolean,
    val status: String,
    val passengerSelectionLocked: Boolean,
    val departureId: String,
    val producer: String,
    val numberOfOperators: Int?,
    val mainActiveDisruption: ApiDisruption?,
    val resplus: Boolean,
    val hasInterRail: Boolean,
    val allowAllPassengersToChangeDepartureOverride: Boolean?,
)
