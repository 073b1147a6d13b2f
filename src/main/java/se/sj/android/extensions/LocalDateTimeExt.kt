package se.sj.android.extensions

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Moves this date time back to the latest occurrence of [time] that is not after it.
 */
fun LocalDateTime.removeTimeUntil(time: LocalTime): LocalDateTime =
        when (toLocalTime().compareTo(time)) {
            -1 -> LocalDateTime.of(toLocalDate().minusDays(1), time)
            // An exact match keeps the original instance. For example, 08:00 with time 10:00 goes
            // back to 10:00 on the previous day, and 12:00 goes to 10:00 on the same day.
            0 -> this
            else -> LocalDateTime.of(toLocalDate(), time)
        }

/**
 * Moves this date time forward to the next occurrence of [time] that is not before it.
 */
fun LocalDateTime.addTimeUntil(time: LocalTime): LocalDateTime =
        when (toLocalTime().compareTo(time)) {
            -1 -> LocalDateTime.of(toLocalDate(), time)
            // For example, 12:00 with time 10:00 moves to 10:00 on the next day, and 08:00 moves
            // to 10:00 on the same day.
            0 -> this
            else -> LocalDateTime.of(toLocalDate().plusDays(1), time)
        }

/**
 * The 24-hour pattern ignores the device's 12/24-hour preference and locale.
 */
fun LocalDateTime.formatDepartureOrArrivalTime(): String =
        format(DateTimeFormatter.ofPattern("HH:mm"))
