/*
 * Formats departure and arrival time pairs into visible text and screen reader text for the price
 * details rows. Each function formats both ends with shared HH:mm and day-name formatters; the
 * date variants add the day name and show the arrival day again only when it differs.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context
import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.R

/**
 * ofPattern without a locale uses the default locale at creation, so day and month names follow
 * it.
 */
private val dayFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

fun Pair<ZonedDateTime, ZonedDateTime>.formatTimes(): CharSequence {
    return "${timeFormatter.format(first)}-${timeFormatter.format(second)}"
}

fun Pair<ZonedDateTime, ZonedDateTime>.formatTimesForTalkback(context: Context): CharSequence {
    val fromText = timeFormatter.format(first)
    val toText = timeFormatter.format(second)
    return "${context.getString(R.string.general_departure_voice, ", ")},  " +
        "${context.getString(R.string.purchase2_date_time)} $fromText, " +
        "${context.getString(R.string.general_arrival_voice, ", ")} $toText"
}

fun Pair<ZonedDateTime, ZonedDateTime>.formatDateAndTimes(context: Context): CharSequence {
    val fromDayName = dayFormatter.format(first)
    val toDayName = dayFormatter.format(second)
    val fromTimeText = timeFormatter.format(first)
    val toTimeText = timeFormatter.format(second)
    return buildString {
        // Only the departure day is capitalized; the arrival day is appended as formatted.
        append(fromDayName.capitalize(Locale.getDefault()))
        append(", ")
        append(context.getString(R.string.purchase2_date_time))
        append(' ')
        append(fromTimeText)
        append(" -")
        // A 22:40 departure arriving 01:15 the next day has two day names, so the arrival day goes
        // on a new line before 01:15; same-day trips show only the time.
        if (fromDayName != toDayName) {
            appendLine()
            append(toDayName)
        }
        append(' ')
        append(toTimeText)
    }
}

fun Pair<ZonedDateTime, ZonedDateTime>.formatDateAndTimesForTalkback(context: Context): CharSequence {
    val fromDayName = dayFormatter.format(first)
    val toDayName = dayFormatter.format(second)
    val fromTimeText = timeFormatter.format(first)
    val toTimeText = timeFormatter.format(second)
    return buildString {
        append(context.getString(R.string.general_departure_voice, fromDayName))
        append(",  ")
        append(context.getString(R.string.purchase2_date_time))
        append(' ')
        append(fromTimeText)
        append(", ")
        append(context.getString(R.string.general_arrival_voice, ", "))
        // Same rule as the visible text: the arrival day is spoken only when it differs from the
        // departure day.
        if (fromDayName != toDayName) {
            appendLine()
            append(toDayName)
        }
        append(' ')
        append(toTimeText)
    }
}
