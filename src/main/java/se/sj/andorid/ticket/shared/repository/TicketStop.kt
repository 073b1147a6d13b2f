/*
 * Pairs a station with a zone-less local time at that station.
 */
package se.sj.andorid.ticket.shared.repository

import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.Station

data class TicketStop(
    val time: LocalDateTime,
    val station: Station,
)
