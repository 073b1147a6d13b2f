/*
 * Formats a departure and arrival into one ticket line in the default locale.
 */
package se.sj.android.ticket.cancel.ui


import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.melsanor.apputils.common.util.capitalizeWords

internal fun LocalDateTime.formatForTicket(arrival: LocalDateTime): String {
    // Only the departure part is capitalized; arrival adds just its time, as in "… 08:15 - 11:40".
    return (format(DateTimeFormatter.ofPattern("EEEE, d MMMM HH:mm - "))).capitalizeWords() +
        arrival.format(DateTimeFormatter.ofPattern("HH:mm"))
}
