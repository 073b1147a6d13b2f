/*
 * One points event tied to a ticket number: its date through ISOLocalDateSerializer, event text,
 * and points and level points as whole numbers.
 */
package se.sj.android.fagus.api.customer

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiPointTransaction(
    @Serializable(with = ISOLocalDateSerializer::class) val eventDate: LocalDate,
    val ticketNumber: String,
    val event: String,
    val points: Int,
    val levelPoints: Int,
)
