/*
 * Compares zoned date-times with epoch milliseconds, taking now from DateUtils.getClock(), and
 * converts to epoch millis by adding the millisecond-of-second to whole seconds times 1,000.
 */
package se.sj.android.extensions

import se.sj.android.util.DateUtils
import java.time.ZonedDateTime
import java.time.temporal.ChronoField

fun ZonedDateTime.toEpochMilli(): Long {
    return toEpochSecond() * 1_000 + getLong(ChronoField.MILLI_OF_SECOND)
}

infix fun ZonedDateTime.isAfter(epochMilli: Long) = toEpochMilli() > epochMilli

infix fun ZonedDateTime.isBefore(epochMilli: Long) = toEpochMilli() < epochMilli

fun ZonedDateTime.isAfterNow(): Boolean = isAfter(DateUtils.getClock().millis())

fun ZonedDateTime.isBeforeNow(): Boolean = isBefore(DateUtils.getClock().millis())
