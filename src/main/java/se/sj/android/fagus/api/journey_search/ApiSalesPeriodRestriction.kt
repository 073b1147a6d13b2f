/*
 * Sales restriction of the given type between a start and an end date, both required and
 * serialized as ISO local dates through ISOLocalDateSerializer.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiSalesPeriodRestriction(
    @Serializable(with = ISOLocalDateSerializer::class) val salesRestrictionStartDate: LocalDate,
    @Serializable(with = ISOLocalDateSerializer::class) val salesRestrictionEndDate: LocalDate,
    val type: String,
)
