/*
 * Holds a Movingo travel pass decoded with kotlinx.serialization, nesting holder, trip counter and
 * trajectory objects. Its dates use three serializers: creation time without offset, validity
 * window with offset, and last valid date as a plain date.
 */
package se.sj.android.features.yearcard.movingo

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.ISOLocalDateTimeSerializer
import se.sj.android.core.OffsetDateTimeSerializer

/**
 * No property has a default, so with default Json settings every key must be present; only
 * trajectory accepts null.
 */
@Serializable
data class ApiSJMGMovingoTravelPass(
    val code: String,
    val name: String,
    val category: String,
    val personal: Boolean,
    val status: String,
    val holder: ApiSJMGMovingoHolder,
    val tripCounter: ApiSJMGMovingoTripCounter,
    @Serializable(with = ISOLocalDateTimeSerializer::class) val createdDateTime: LocalDateTime,
    val trajectory: ApiSJMGMovingoTrajectory?,
    @Serializable(with = OffsetDateTimeSerializer::class) val startTravelValidityDateTime: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class) val endTravelValidityDateTime: OffsetDateTime,
    @Serializable(with = ISOLocalDateSerializer::class) val lastValidDate: LocalDate,
    val travelPassRoles: List<String>,
    val cardImage: String,
    val yearlyTravelPass: Boolean,
)
