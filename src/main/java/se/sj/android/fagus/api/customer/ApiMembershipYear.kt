/*
 * Holds one membership year as a from and to date, each read and written through
 * ISOLocalDateSerializer.
 */
package se.sj.android.fagus.api.customer

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiMembershipYear(
    @Serializable(with = ISOLocalDateSerializer::class) val fromDate: LocalDate,
    @Serializable(with = ISOLocalDateSerializer::class) val toDate: LocalDate,
)
