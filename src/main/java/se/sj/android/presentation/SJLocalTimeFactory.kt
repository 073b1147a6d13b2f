/*
 * Gives the current time and parsed times in SJ_TIME_ZONE rather than the device's zone, and a set
 * of working days.
 */
package se.sj.android.presentation

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

object SJLocalTimeFactory {

    /**
     * Removing Saturday and Sunday leaves the five weekdays.
     */
    val workWeekSJ: Set<DayOfWeek> =
        DayOfWeek.values().filter { it != DayOfWeek.SATURDAY && it != DayOfWeek.SUNDAY }.toSet()

    /**
     * Input not matching the shared hour-minute pattern throws DateTimeParseException.
     */
    fun parse(string: String): LocalTime = LocalTime.parse(string, hourMinuteFormatter)

    fun getSJTime(): LocalTime = LocalTime.now(SJ_TIME_ZONE)

    fun getSJDateTime(): LocalDateTime = LocalDateTime.now(SJ_TIME_ZONE)

    fun getZonedSJTime(): ZonedDateTime = ZonedDateTime.now(SJ_TIME_ZONE)
}
