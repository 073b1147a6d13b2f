/*
 * An optional deadline for a free departure change, decoded through OffsetDateTimeSerializer into
 * an OffsetDateTime.
 */
package se.sj.android.fagus.api.booking

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.OffsetDateTimeSerializer

@Serializable
data class ApiChangeDepartureForFreeRule(
    @Serializable(with = OffsetDateTimeSerializer::class) val validUntil: OffsetDateTime?,
)
