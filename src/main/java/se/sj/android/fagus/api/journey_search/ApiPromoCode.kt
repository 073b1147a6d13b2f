/*
 * Result of validatePromoCode: whether the code is active and its travel period, where either end
 * may be null, read as ISO local dates.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiPromoCode(
    val active: Boolean,
    @Serializable(with = ISOLocalDateSerializer::class) val travelPeriodStart: LocalDate?,
    @Serializable(with = ISOLocalDateSerializer::class) val travelPeriodEnd: LocalDate?,
)
