/*
 * Builds the spoken forms of dates and departure or arrival times by filling string resources.
 * Most are pairs: a @Composable version that reads text through stringResource, and a version that
 * takes a Resources object so it can be called outside composition. Weekday and month names come
 * from Application.applicationLocale, not from the Resources or the composition.
 */
package se.sj.android.fagus.common.date

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.TextStyle
import se.sj.android.ui.compose.components.R

/**
 * Can only be called inside composition. The format arguments are the full weekday name, the
 * day-of-month number and the full month name, in that order.
 */
@Composable
fun LocalDate.getDayOfWeekWithDate(): String {
    return stringResource(
        R.string.compose_components_localDateDay_voice,
        dayOfWeek.getDisplayName(TextStyle.FULL, Application.applicationLocale),
        dayOfMonth,
        month.getDisplayName(TextStyle.FULL, Application.applicationLocale)
    )
}

/**
 * Passes the same three arguments as getDayOfWeekWithDate, so the same resources give the same
 * text.
 */
fun LocalDate.dayOfWeekWithDate(resources: Resources): String {
    return resources.getString(
        R.string.compose_components_localDateDay_voice,
        dayOfWeek.getDisplayName(TextStyle.FULL, Application.applicationLocale),
        dayOfMonth,
        month.getDisplayName(TextStyle.FULL, Application.applicationLocale)
    )
}

/**
 * Drops the time of day and reads only the date part.
 */
fun LocalDateTime.dayOfWeekWithDate(resources: Resources): String {
    return toLocalDate().dayOfWeekWithDate(resources = resources)
}

/**
 * Nests two templates. The date phrase from getDayOfWeekWithDate fills the first slot and HHmm
 * fills the second.
 */
@Composable
fun LocalDateTime.getDepartureDateAndTimeVoice(): String {
    return stringResource(
        R.string.common_departureDayOfWeekWithDateAndTime_voice,
        toLocalDate().getDayOfWeekWithDate(),
        HHmm
    )
}

fun LocalDateTime.departureDateAndTimeVoice(resources: Resources): String {
    return resources.getString(
        R.string.common_departureDayOfWeekWithDateAndTime_voice,
        dayOfWeekWithDate(resources = resources),
        HHmm
    )
}

@Composable
fun LocalDateTime.getDepartureTimeVoice(): String {
    return stringResource(
        R.string.common_departureTime_format_voice,
        HHmm
    )
}

/**
 * Fills the same single-slot departure template with dayMonthTime instead of HHmm.
 */
@Composable
fun ZonedDateTime.getDepartureDateTimeVoice(): String {
    return stringResource(
        R.string.common_departureTime_format_voice,
        dayMonthTime
    )
}

fun LocalDateTime.departureTimeVoice(resources: Resources): String {
    return resources.getString(
        R.string.common_departureTime_format_voice,
        HHmm
    )
}

@Composable
fun LocalDateTime.getArrivalTimeVoice(): String {
    return stringResource(
        R.string.common_arrivalTime_format_voice,
        HHmm
    )
}

@Composable
fun ZonedDateTime.getArrivalDateTimeVoice(): String {
    return stringResource(
        R.string.common_arrivalTime_format_voice,
        dayMonthTime
    )
}

@Composable
fun ZonedDateTime.getArrivalTimeVoice(): String {
    return stringResource(
        R.string.common_arrivalTime_format_voice,
        HHmm
    )
}

fun LocalDateTime.arrivalTimeVoice(resources: Resources): String {
    return resources.getString(
        R.string.common_arrivalTime_format_voice,
        HHmm
    )
}
