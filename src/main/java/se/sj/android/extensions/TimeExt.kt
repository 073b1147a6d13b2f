/*
 * Adds time comparisons, ranges and differences for java.time and ThreeTenBP types; Instant is
 * compared with zoned or offset times by epoch second, then nanosecond, and ThreeTenBP instants
 * are converted to java.time before building an Interval.
 */
package se.sj.android.extensions

import se.sj.android.util.Interval
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.Temporal

/**
 * Equal seconds fall through to the nano field, e.g. both at second 100 with nanos 5 and 7 gives a
 * negative result.
 */
operator fun Instant.compareTo(other: ZonedDateTime): Int =
    getEpochSecond().compareTo(other.toEpochSecond())
        .let { if (it == 0) getNano().compareTo(other.getNano()) else it }

operator fun Instant.compareTo(other: OffsetDateTime): Int = getEpochSecond().compareTo(other.toEpochSecond())
    .let { if (it == 0) getNano().compareTo(other.getNano()) else it }

operator fun Instant.rangeTo(end: Instant): Interval = Interval.of(this, end)
operator fun org.threeten.bp.Instant.rangeTo(end: org.threeten.bp.Instant): Interval = Interval.of(Instant.ofEpochSecond(epochSecond, nano.toLong()), Instant.ofEpochSecond(end.epochSecond, end.nano.toLong()))

fun Instant.isAfterNow(): Boolean = toEpochMilli() > System.currentTimeMillis()

fun Instant.isBeforeNow(): Boolean = toEpochMilli() < System.currentTimeMillis()

infix fun Temporal.until(other: Temporal): Duration = Duration.between(this, other)

infix fun Temporal.minutesUntil(other: Temporal): Long = until(other, ChronoUnit.MINUTES)

infix fun org.threeten.bp.temporal.Temporal.minutesUntil(other: org.threeten.bp.temporal.Temporal): Long = until(other, org.threeten.bp.temporal.ChronoUnit.MINUTES)

fun LocalDateTime.hoursMinutesUntil(futureDateTime: LocalDateTime): HoursMinutes {
    val hours = ChronoUnit.HOURS.between(this, futureDateTime)
    // Minutes are the remainder after whole hours, e.g. 150 minutes apart gives 2 hours and 30
    // minutes.
    val minutes = ChronoUnit.MINUTES.between(this, futureDateTime) - (hours * 60)
    return HoursMinutes(hours, minutes)
}

fun LocalDateTime.hoursMinutesSince(pastDateTime: LocalDateTime): HoursMinutes {
    // Both parts are negated, so a past time 90 minutes earlier gives 1 hour and 30 minutes.
    val until = hoursMinutesUntil(pastDateTime)
    return HoursMinutes(-until.hours, -until.minutes)
}
