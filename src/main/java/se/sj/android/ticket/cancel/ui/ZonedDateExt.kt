/*
 * Builds one ticket time line from departure and arrival, in matching ZonedDateTime and
 * LocalDateTime versions.
 */
package se.sj.android.ticket.cancel.ui

import com.melsanor.apputils.common.util.capitalizeWords
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun ZonedDateTime.formatForTicket(arrival: ZonedDateTime): String {
    // Day and month names follow the default locale, e.g. 14:05 on a Monday, 3 June gives "Monday,
    // 3 June 14:05 - ".
    val departureTime = DateTimeFormatter
        .ofPattern("EEEE, d MMMM HH:mm - ")
        .format(this)
        .capitalizeWords()
    // Only the arrival time is printed, in its own zone, so a later arrival day is not shown.
    val arrivalTime = DateTimeFormatter.ofPattern("HH:mm").format(arrival)

    return departureTime + arrivalTime
}

fun LocalDateTime.formatForTicket(arrival: LocalDateTime): String {
    val departureTime = DateTimeFormatter
        .ofPattern("EEEE, d MMMM HH:mm - ")
        .format(this)
        .capitalizeWords()
    val arrivalTime = DateTimeFormatter.ofPattern("HH:mm").format(arrival)

    return departureTime + arrivalTime
}
