/*
 * Serializable pairing of a points amount with the moment it stops being valid, parsed by
 * OffsetDateTimeSerializer.
 */
package se.sj.android.fagus.api.customer

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.OffsetDateTimeSerializer

@Serializable
data class ApiPointExpiration(
    val points: Int,
    @Serializable(with = OffsetDateTimeSerializer::class) val validityEnd: OffsetDateTime,
)
