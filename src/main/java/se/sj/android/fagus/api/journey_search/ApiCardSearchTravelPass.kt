/*
 * Describes a travel pass returned by a card search as a kotlinx-serializable data model, with
 * date and time fields read through custom serializers.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.OffsetDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory
import se.sj.android.fagus.api.shared.ApiTrajectory

/**
 * The validity window has two required offset timestamps and an optional local end date. The
 * category, trajectory, card image and that date may be null; every other field must be present.
 */
@Serializable
data class ApiCardSearchTravelPass(
    val travelPassId: String,
    val travelPassInstanceCode: String,
    val type: String,
    val name: String,
    val passengerType: String,
    val searchPassengerCategory: ApiSearchPassengerCategory?,
    @Serializable(OffsetDateTimeSerializer::class)
    val firstValidDateTime: OffsetDateTime,
    @Serializable(OffsetDateTimeSerializer::class)
    val lastValidDateTime: OffsetDateTime,
    @Serializable(ISOLocalDateSerializer::class)
    val lastValidDate: LocalDate?,
    val trajectory: ApiTrajectory?,
    val cardImage: String?,
    val personal: Boolean,
    val resPlus: Boolean
)
