/*
 * Models a passenger's travel pass from the booking API as an immutable record that
 * kotlinx.serialization encodes and decodes.
 */
package se.sj.android.fagus.api.booking

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.OffsetDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiTripCounter

/**
 * Validity start and end are offset-aware timestamps read through OffsetDateTimeSerializer, while
 * lastValidDate is a plain LocalDate with no time or zone, read through ISOLocalDateSerializer.
 */
@Serializable
data class ApiPassengerTravelPass(
    val travelPassId: String,
    val name: String,
    val category: String,
    val role: String,
    val personal: Boolean,
    val status: String,
    val tripCounter: ApiTripCounter?,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val startTravelValidityDateTime: OffsetDateTime?,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val endTravelValidityDateTime: OffsetDateTime?,
    @Serializable(with = ISOLocalDateSerializer::class)
    val lastValidDate: LocalDate?,
    val cardImage: String?,
    val resPlus: Boolean,
)
