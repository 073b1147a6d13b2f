/*
 * Pairs a zoneless date and time and turns them into a ZonedDateTime, by default in the zone from
 * DateUtils.getSJZoneId().
 */
package se.sj.android.api.objects

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import se.sj.android.util.DateUtils

data class FlattenedDateTime(val date: LocalDate, val time: LocalTime) {

    fun asDateTime(): ZonedDateTime {
        val swedenTimeZone = DateUtils.getSJZoneId()
        return asDateTime(swedenTimeZone)
    }

    fun asDateTime(
        timeZone: ZoneId,
    ): ZonedDateTime {
        // ZonedDateTime.of moves a time in a daylight-saving gap forward and takes the earlier
        // offset in an overlap.
        return ZonedDateTime.of(date, time, timeZone)
    }
}
