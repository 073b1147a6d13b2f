/*
 * Holds a commuter's home and work stations, the weekdays they travel and two daily time windows,
 * and works out which trip direction applies at a given moment. isActive and the three active*
 * methods all rely on the same two private checks. Each check needs both the time of day to fall
 * inside its interval and the weekday to be in activeDays. The nested Interval turns time strings
 * into LocalTime through SJLocalTimeFactory and works out display strings and comparison flags
 * once, when it is built.
 */
package se.sj.android.ctm.commute.data

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import se.sj.android.api.objects.Station
import se.sj.android.presentation.formatAsSJLocalTime
import se.sj.android.presentation.isAfterInclusive
import se.sj.android.presentation.isBeforeInclusive
import se.sj.android.presentation.SJLocalTimeFactory

/**
 * With no arguments the object has no key or stations, uses the SJLocalTimeFactory.workWeekSJ
 * days, and uses the 06:00–09:00 and 15:00–18:00 windows.
 */
@Parcelize
data class CTMData(
        val key: String? = null,
        val homeStation: Station? = null,
        val workStation: Station? = null,
        val activeDays: Set<DayOfWeek> = SJLocalTimeFactory.workWeekSJ,
        val fromHomeInterval: Interval = Interval.defaultHomeInterval,
        val fromWorkInterval: Interval = Interval.defaultWorkInterval
) : Parcelable {

    /**
     * If no time is passed, the default argument reads the current time from SJLocalTimeFactory on
     * each call.
     */
    fun isActive(currentTime: LocalDateTime = SJLocalTimeFactory.getSJDateTime()): Boolean =
            isFromHomeActive(currentTime) || isFromWorkActive(currentTime)

    private fun isFromHomeActive(currentTime: LocalDateTime): Boolean {
        val currentTimeTime = currentTime.toLocalTime()
        return fromHomeInterval.isWithInInterval(currentTimeTime) && activeDays.contains(currentTime.dayOfWeek)
    }

    private fun isFromWorkActive(currentTime: LocalDateTime): Boolean {
        val currentTimeTime = currentTime.toLocalTime()
        return fromWorkInterval.isWithInInterval(currentTimeTime) && activeDays.contains(currentTime.dayOfWeek)
    }

    /**
     * Home is tested before work, so if the two windows overlap, the home-to-work direction wins.
     * For example, at 07:30 on an active day with the default windows, this returns homeStation
     * and activeArrivalStation returns workStation. Outside both windows, or on a day not in
     * activeDays, all three active* methods return null.
     */
    fun activeDepartureStation(currentTime: LocalDateTime): Station? = when {
        isFromHomeActive(currentTime) -> homeStation
        isFromWorkActive(currentTime) -> workStation
        else -> null
    }

    fun activeArrivalStation(currentTime: LocalDateTime): Station? = when {
        isFromHomeActive(currentTime) -> workStation
        isFromWorkActive(currentTime) -> homeStation
        else -> null
    }

    fun activeInterval(currentTime: LocalDateTime): Interval? = when {
        isFromHomeActive(currentTime) -> fromHomeInterval
        isFromWorkActive(currentTime) -> fromWorkInterval
        else -> null
    }

    companion object {
        fun createDefaultInstance(): CTMData {
            return CTMData()
        }

        fun createInitInstance(
                key: String? = null,
                homeStation: Station?,
                workStation: Station?
        ): CTMData {
            return CTMData(key = key, homeStation = homeStation, workStation = workStation)
        }
    }

    @Parcelize
    data class Interval(val start: LocalTime, val end: LocalTime) : Parcelable {

        /**
         * These derived fields are skipped when parcelling. Their initialisers compute them again
         * from start and end when Parcelize rebuilds the object through its constructor.
         */
        @IgnoredOnParcel
        @Transient
        val startString: String = start.formatAsSJLocalTime()

        @IgnoredOnParcel
        @Transient
        val endString: String = end.formatAsSJLocalTime()

        @IgnoredOnParcel
        @Transient
        val isStartEndDiff: Boolean = start.compareTo(end) != 0

        @IgnoredOnParcel
        @Transient
        val startIsBeforeEnd: Boolean = start.isBefore(end)

        /**
         * Reports overlap as the negation of two separation checks: this interval's end against
         * the other's start, and this interval's start against the other's end.
         */
        fun isIntervalOverlapping(compareInterval: Interval) =
                compareInterval.let { (compareStart, compareEnd) ->
                    isBeforeInclusive(this@Interval.end, compareStart) || isAfterInclusive(this@Interval.start, compareEnd)
                }.not()

        /**
         * Compares time directly against start and end, with no special case for a window that
         * runs past midnight.
         */
        fun isWithInInterval(time: LocalTime) =
                isBeforeInclusive(start, time) && isAfterInclusive(end, time)

        companion object {

            val defaultHomeInterval = newInstance("06:00", "09:00")

            val defaultWorkInterval = newInstance("15:00", "18:00")

            // Both strings go through SJLocalTimeFactory.parse; the two default intervals above
            // are built this way when the companion is first loaded.
            fun newInstance(start: String, end: String): Interval {
                val startLocalTime = SJLocalTimeFactory.parse(start)
                val endLocalTime = SJLocalTimeFactory.parse(end)
                return Interval(startLocalTime, endLocalTime)
            }
        }
    }
}
