package se.sj.android.fagus.common.date

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import se.sj.android.fagus.common.R
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.ui.compose.components.SJPreview

public object DateTimeFormat {

    public fun fullDayMonthYearFormatter(locale: java.util.Locale): DateTimeFormatter = DateTimeFormatter.ofPattern(FULL_DAY_MONTH_YEAR_FORMAT, locale)

    /**
     * LLLL is the standalone full month name, so 5 March 2024 formats as 5 followed by that name
     * and 2024.
     */
    private const val FULL_DAY_MONTH_YEAR_FORMAT = "d LLLL yyyy"

}

/**
 * Functions for formatting dates and times according to SJ Design guidelines
 */

private fun LocalDate.isToday() = this == LocalDate.now()
private fun LocalDateTime.isToday() = toLocalDate().isToday()
private fun LocalDate.isTomorrow() = this == LocalDate.now().plusDays(1)
private fun LocalDateTime.isTomorrow() = toLocalDate().isTomorrow()

private fun LocalDate.isThisYear() = year == LocalDate.now().year
private fun LocalDateTime.isThisYear() = year == LocalDate.now().year
/**
 * Compares against the current year in the system default zone, not in the zone stored on this
 * value. Close to New Year the two years can differ.
 */
private fun ZonedDateTime.isThisYear() = year == ZonedDateTime.now().year
private fun OffsetDateTime.isThisYear() = year == OffsetDateTime.now().year

/**
 * "HH" is the 24-hour clock with zero padding, for example 08:17.
 */
val LocalDateTime.HHmm get() = format("HH:mm")
val LocalTime.HHmm get() = format("HH:mm")
val ZonedDateTime.HHmm get() = format("HH:mm")

/**
 * ISO_DATE does not depend on the application locale, so the output is always in the form
 * 2023-11-27.
 */
val LocalDate.yyyyMMdd get() = format(DateTimeFormatter.ISO_DATE)!!
val ZonedDateTime.yyyyMMdd get() = format("yyyy-MM-dd")

/**
 * The language check reads Application.applicationLocale at call time, so it follows the same
 * locale that the format helpers pass to DateTimeFormatter.
 */
private fun localeBasedFormat(sv: String, en: String) = if (Application.applicationLocale.isSwedishLanguage()) sv else en

/**
 * Each call builds a new formatter with the application locale, so month and weekday names follow
 * the app language rather than the device default. "LLLL" is the stand-alone month form and "EEEE"
 * is the full weekday.
 */
private fun LocalDate.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern, Application.applicationLocale))

private fun LocalTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern, Application.applicationLocale))

private fun LocalDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern, Application.applicationLocale))

private fun ZonedDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern, Application.applicationLocale))

private fun OffsetDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern, Application.applicationLocale))

val ZonedDateTime.dayMonthTime: String
    @Composable
    get() {
        val time = this
        return buildString {
            if (time.isThisYear()) {
                append(time.format("d LLLL HH:mm"))
            } else {
                append(time.format("d LLLL yyyy HH:mm"))
            }
        }
    }

/**
 * Returns a String with following format "Weekday, Day + Month + Time" i.e. "Monday, 3 May 10:30", with the year added for other years. The first letter is capitalized.
 */
val ZonedDateTime.dayOfWeekDayMonthTime: String
    @Composable
    get() {
        val time = this

        val dayMonthTime =
            buildString {
                if (time.isThisYear()) {
                    append(time.format("EEEE, d LLLL HH:mm"))
                } else {
                    append(time.format("EEEE, d LLLL yyyy HH:mm"))
                }
            }

        // The weekday comes first, and Swedish weekday names are lower case, so only the first
        // character is raised. Example: "måndag, 3 maj 10:30" becomes "Måndag, 3 maj 10:30".
        return dayMonthTime.replaceFirstChar { firstChar -> firstChar.uppercase() }
    }

/**
 * Returns a full weekday plus date formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE) (for current year): onsdag 17 oktober
 * Swedish (sv-SE) (for other years): onsdag 17 okt 2028
 * Swedish (sv-SE) (for 'today'): Idag 17 oktober
 * English (en-US) (for current year): Wednesday, 17 October
 * English (en-US) (for other years): Wednesday, 17 Oct 2028
 * English (en-US) (for 'today'): Today, 17 October
 */
val LocalDate.fullWeekdayDate: String
    @Composable
    get() {
        val date = this
        return buildString {
            append(
                when {
                    // stringResource can only be called during composition, which is why this
                    // getter is marked @Composable.
                    date.isToday() -> stringResource(R.string.fagus_common_dateToday_label)
                    date.isTomorrow() -> stringResource(R.string.fagus_common_dateTomorrow_label)
                    else -> date.format("EEEE")
                }
            )
            // Swedish joins the weekday and the date with a plain space, English with ", ". The
            // same choice is made in the other weekday formatters.
            append(localeBasedFormat(" ", ", "))
            if (date.isThisYear()) {
                append(date.format("d LLLL"))
            } else {
                append(date.format("d LLL yyyy"))
            }
        }
    }

/**
 * Returns a Datetime with full weekday, date and time according to SJ Design examples on flexible date formats.
 * Examples:
 * Swedish (sv-SE) (for current year): onsdag 17 oktober kl 08:17
 * Swedish (sv-SE) (for other years): onsdag 17 okt 2028 kl 08:17
 * Swedish (sv-SE) (for 'today'): idag kl 08:17
 * Swedish (sv-SE) (for 'tomorrow'): imorgon kl 08:17
 * English (en-US) (for current year): Wednesday, 17 October 08:17
 * English (en-US) (for other years): Wednesday, 17 Oct 2028 08:17
 * English (en-US) (for 'today'): Today, 08:17
 * English (en-US) (for 'tomorrow'): Tomorrow, 08:17
 */
val LocalDateTime.fullWeekdayDateTime: String
    @Composable
    get() {
        val time = this
        return buildString {
            append(
                when {
                    time.isToday() -> stringResource(R.string.fagus_common_dateToday_label)
                    time.isTomorrow() -> stringResource(R.string.fagus_common_dateTomorrow_label)
                    else -> time.format("EEEE")
                }
            )
            append(localeBasedFormat(" ", ", "))
            append(
                time.format(
                    when {
                        // For today and tomorrow the date part is dropped, so the output is the
                        // label, the separator and the time. Example in English: "Today, 08:17".
                        // An empty pattern formats to an empty string.
                        time.isToday() -> ""
                        time.isTomorrow() -> ""
                        // The date patterns end with a space so the time that follows is separated
                        // from them. Other years use the short month name ("LLL") and add the
                        // year, for example "17 okt 2028".
                        time.isThisYear() -> "d LLLL "
                        else -> "d LLL yyyy "
                    }
                )
            )
            // Swedish puts "kl " before the time. English adds nothing, because the separator or
            // the trailing space of the date pattern already comes before it.
            append(localeBasedFormat("kl ", ""))
            append(time.HHmm)
        }
    }

/**
 * Returns a short day, month and year formatted in a style according to SJ Design:
 * Swedish (sv-SE): 27 nov 2023
 * English (en-US): 27 Nov 2023
 */
val LocalDate.shortDayMonthYear: String
    @Composable
    get() = format("d LLL yyyy")

/**
 * The same as shortDayMonthYear but without year if the date is this year.
 */
val LocalDate.shortDayMonth: String
    @Composable
    get() =
        when {
            isThisYear() -> format("d LLL")
            else -> shortDayMonthYear
        }

/**
 * Returns a full date formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE): 26 november 2023
 * English (en-US): 7 December 2023
 */
val LocalDate.fullDayMonthYear: String
    @Composable
    get() = format("d LLLL yyyy")

/**
 * Returns a full day + month formatted in a style according to SJ Design, with the year only if it is not this year. Examples:
 * Swedish (sv-SE): 26 november
 * Swedish (sv-SE) (for other years): 26 november 2023
 * English (en-US): 7 December
 */
val OffsetDateTime.fullDayMonth: String
    @Composable
    get() = when {
        isThisYear() -> format("d LLLL")
        else -> format("d LLLL yyyy")
    }

/**
 * Returns a short weekday plus date formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE): ons 17 okt
 * English (en-US): Wed 17 Oct
 * Swedish (sv-SE) (for 'today'): Idag ons 17 okt
 * English (en-US) (for 'today'): Today Wed 17 Oct
 */
val LocalDate.shortWeekdayDayMonth: String
    @Composable
    get() {
        val date = this
        return buildString {
            when {
                // Here the label is a prefix, and the short weekday and date still follow it.
                // Every other day gets no prefix.
                date.isToday() -> append(stringResource(R.string.fagus_common_dateToday_label) + " ")
                date.isTomorrow() -> append(stringResource(R.string.fagus_common_dateTomorrow_label) + " ")
            }
            append(date.format("EEE d LLL"))
        }
    }

/**
 * Returns a full weekday plus date formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE): onsdag 17 oktober 2023
 * English (en-US): Wednesday, 17 October 2023
 * Swedish (sv-SE) (for 'today'): Idag 17 oktober 2023
 * English (en-US) (for 'today'): Today, 17 October 2023
 */
val LocalDate.fullWeekdayMonthYear: String
    @Composable
    get() {
        val date = this
        return buildString {
            append(
                when {
                    date.isToday() -> stringResource(R.string.fagus_common_dateToday_label)
                    date.isTomorrow() -> stringResource(R.string.fagus_common_dateTomorrow_label)
                    else -> date.format("EEEE")
                }
            )
            append(localeBasedFormat(" ", ", "))
            // "y" prints the year in full, with no two-digit truncation, so it gives the same
            // result as "yyyy" for four-digit years.
            append(date.format("d LLLL y"))
        }
    }

/**
 * Returns a short weekday plus date formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE): ons 17 okt
 * English (en-US): Wed 17 Oct
 * Swedish (sv-SE) (for 'today'): Idag ons 17 okt
 * English (en-US) (for 'today'): Today Wed 17 Oct
 */
val LocalDateTime.shortWeekdayDayMonth: String
    @Composable
    get() = toLocalDate().shortWeekdayDayMonth

/**
 * Returns a full weekday plus day and month formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE): onsdag 17 oktober
 * English (en-US): Wednesday, 17 October
 * Swedish (sv-SE) (for 'today'): Idag 17 oktober
 * English (en-US) (for 'tomorrow'): Tomorrow, 17 October
 */
val LocalDate.fullWeekdayDayMonth: String
    @Composable
    get() {
        val date = this
        return buildString {
            append(
                when {
                    date.isToday() -> stringResource(R.string.fagus_common_dateToday_label)
                    date.isTomorrow() -> stringResource(R.string.fagus_common_dateTomorrow_label)
                    else -> date.format("EEEE")
                }
            )
            append(localeBasedFormat(" ", ", "))
            append(date.format("d LLLL"))
        }
    }

@Composable
fun LocalDateTime.fullWeekdayDayMonth(): String = toLocalDate().fullWeekdayDayMonth

/**
 * Like fullWeekdayDayMonth, usable outside of composition; the year is appended when it is not this year.
 */
fun LocalDateTime.fullWeekdayDayMonth(resources: Resources): String {
    val time = this
    return buildString {
        append(
            when {
                time.isToday() -> resources.getString(R.string.fagus_common_dateToday_label)
                time.isTomorrow() -> resources.getString(R.string.fagus_common_dateTomorrow_label)
                else -> time.format("EEEE")
            }
        )
        append(localeBasedFormat(" ", ", "))
        append(time.format("d LLLL"))
        // This is the same check as isThisYear, written inline.
        if (time.year != LocalDate.now().year) {
            append(" ")
            append(time.format("yyyy"))
        }
    }
}

/**
 * Returns a short weekday plus date and time formatted in a style according to SJ Design. Examples:
 * Swedish (sv-SE): ons 17 okt 10:30
 * English (en-US): Wed 17 Oct 10:30
 */
val LocalDateTime.shortWeekdayDayMonthTime: String
    @Composable
    get() = format("EEE d LLL HH:mm")

val ZonedDateTime.shortWeekdayDayMonthTime: String
    @Composable
    get() = format("EEE d LLL HH:mm")

/**
 * The same as shortWeekdayDayMonthTime, plus seconds.
 */
val LocalDateTime.shortWeekdayDayMonthTimeSeconds: String
    @Composable
    get() = format("EEE d LLL HH:mm:ss")

/**
 * Returns a date formatted in a style without weekday according to SJ Design, with the year only if it is not this year.
 * Examples:
 * Swedish (sv-SE): 26 november
 * English (en-US): 7 December
 */
val LocalDate.dayFullMonth: String
    @Composable
    get() =
        when {
            // Other years get the year appended, for example "26 november 2023". The current year
            // gives just "26 november".
            year != LocalDate.now().year -> format("d LLLL yyyy")
            else -> format("d LLLL")
        }

@Preview
@Composable
fun FullWeekdayDatePreview() {
    SJPreview {
        Column {
            // The first row uses a fixed date so it always shows the other-year layout. The next
            // two rows show the today and tomorrow branches.
            Text(text = LocalDate.of(2028, Month.OCTOBER, 17).fullWeekdayDate)
            Text(LocalDate.now().fullWeekdayDate)
            Text(LocalDate.now().plusDays(1).fullWeekdayDate)
        }
    }
}

@Preview
@Composable
fun FullWeekdayDayMonthPreview() {
    SJPreview {
        Column {
            Text(text = LocalDate.of(2028, Month.OCTOBER, 17).fullWeekdayDayMonth)
            Text(LocalDate.now().fullWeekdayDayMonth)
            Text(LocalDate.now().plusDays(1).fullWeekdayDayMonth)
        }
    }
}

@Preview
@Composable
fun FullWeekdayDateTimePreview() {
    SJPreview {
        Column {
            Text(text = LocalDateTime.of(2028, Month.OCTOBER, 17, 10, 30).fullWeekdayDateTime)
            Text(LocalDateTime.now().fullWeekdayDateTime)
            Text(LocalDateTime.now().plusDays(1).fullWeekdayDateTime)
        }
    }
}

@Preview
@Composable
fun ShortDatMonthYearPreview() {
    SJPreview {
        Column {
            Text(text = LocalDate.of(2028, Month.OCTOBER, 17).shortDayMonth)
            Text(LocalDate.now().shortDayMonth)
            Text(LocalDate.now().plusDays(1).shortDayMonth)
        }
    }
}

@Preview
@Composable
fun ShortDayMonthPreview() {
    SJPreview {
        Column {
            Text(text = LocalDate.of(2028, Month.OCTOBER, 17).shortDayMonth)
            Text(LocalDate.now().shortDayMonth)
            Text(LocalDate.now().plusDays(1).shortDayMonth)
        }
    }
}

@Preview
@Composable
fun FullDayMonthYearPreview() {
    SJPreview {
        Column {
            Text(text = LocalDate.of(2028, Month.OCTOBER, 17).fullDayMonthYear)
            Text(LocalDate.now().fullDayMonthYear)
            Text(LocalDate.now().plusDays(1).fullDayMonthYear)
        }
    }
}

@Preview
@Composable
fun ShortWeekdayDayMonthPreview() {
    SJPreview {
        Column {
            Text(text = LocalDate.of(2028, Month.OCTOBER, 17).shortWeekdayDayMonth)
            Text(LocalDate.now().shortWeekdayDayMonth)
            Text(LocalDate.now().plusDays(1).shortWeekdayDayMonth)
        }
    }
}

@Preview
@Composable
fun ShortWeekdayDayMonthTimePreview() {
    SJPreview {
        Column {
            Text(text = LocalDateTime.of(2028, Month.OCTOBER, 17, 10, 30).shortWeekdayDayMonthTime)
            Text(LocalDateTime.now().shortWeekdayDayMonthTime)
            Text(LocalDateTime.now().plusDays(1).shortWeekdayDayMonthTime)
        }
    }
}
