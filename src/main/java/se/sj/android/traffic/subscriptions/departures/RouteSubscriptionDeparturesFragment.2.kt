package se.sj.android.traffic.subscriptions.departures

import java.time.DayOfWeek
import java.time.format.DateTimeFormatter

/**
 * Joins consecutive days into ranges by ordinal, so the input must be in week order. Monday,
 * Tuesday, Wednesday, Friday gives "Mon-Wed, Fri". Sunday never joins Monday. Empty input gives an
 * empty string.
 */
internal fun Iterable<DayOfWeek>.formatDateRanges(formatter: DateTimeFormatter): CharSequence {
    val dateRanges = StringBuilder()
    var lastDayOfWeek: DayOfWeek? = null
    var connected = false

    for (dayOfWeek in this) {
        if (lastDayOfWeek?.ordinal == dayOfWeek.ordinal - 1) {
            connected = true
        } else {
            if (connected) {
                dateRanges.append('-').append(formatter.format(lastDayOfWeek))
            }

            if (dateRanges.isNotEmpty()) {
                dateRanges.append(", ")
            }

            dateRanges.append(formatter.format(dayOfWeek))
            connected = false
        }

        lastDayOfWeek = dayOfWeek
    }

    // Closes a range still open when the loop ends.
    if (connected && lastDayOfWeek != null) {
        dateRanges.append('-').append(formatter.format(lastDayOfWeek))
    }

    return dateRanges
}
