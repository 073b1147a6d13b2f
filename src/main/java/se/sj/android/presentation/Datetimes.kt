@file:JvmName("Datetimes")

package se.sj.android.presentation

import android.content.Context
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor
import se.sj.android.util.getCurrentLocale

/** The zone of SJ's timetables: times are shown as they are in Sweden, whatever the device's zone. */
val SJ_TIME_ZONE: ZoneId = ZoneId.of("Europe/Stockholm")

/** Hours and minutes on the 24-hour clock, e.g. "07:05". */
val hourMinuteFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * The time as "HH:mm" in Swedish time: a value that is an instant (a zoned date-time, an instant)
 * is moved to [SJ_TIME_ZONE] first, a local time is formatted as it is.
 */
fun TemporalAccessor.formatAsSJLocalTime(): String = hourMinuteFormatter.withZone(SJ_TIME_ZONE).format(this)

/** The same for a java.time value. */
fun java.time.temporal.TemporalAccessor.formatAsSJLocalTime(): String =
    java.time.format.DateTimeFormatter.ofPattern("HH:mm").withZone(java.time.ZoneId.of(SJ_TIME_ZONE.id)).format(this)

/**
 * The date for screen readers in the context's language: weekday, day and month, e.g. "Monday 5
 * March", followed by the year when withYear is set.
 */
fun formatContentDescription(date: LocalDate, context: Context, withYear: Boolean): String =
    date.format(DateTimeFormatter.ofPattern(if (withYear) "EEEE d MMMM yyyy" else "EEEE d MMMM", context.getCurrentLocale()))

/** The same for a java.time value. */
fun formatContentDescription(date: java.time.LocalDate, context: Context, withYear: Boolean): String =
    date.format(java.time.format.DateTimeFormatter.ofPattern(if (withYear) "EEEE d MMMM yyyy" else "EEEE d MMMM", context.getCurrentLocale()))

/** Whether [time] is before [other] or the same time. */
fun isBeforeInclusive(time: LocalTime, other: LocalTime): Boolean = !time.isAfter(other)

/** Whether [time] is after [other] or the same time. */
fun isAfterInclusive(time: LocalTime, other: LocalTime): Boolean = !time.isBefore(other)
