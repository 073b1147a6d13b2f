package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * A ResRobot departure board.
 */
data class ResRobotDepartures(
    @Json(name = "Departure") val departures: ImmutableList<ResRobotDeparture>,
) {
    companion object {
        /**
         * Joins a ResRobot date ("yyyy-MM-dd") and time ("HH:mm:ss" or "HH:mm").
         */
        @JvmStatic
        fun getDateTime(date: String, time: String): LocalDateTime =
            LocalDateTime.of(LocalDate.parse(date), LocalTime.parse(time))

        /**
         * ResRobot names end with the municipality in parentheses, e.g. "Centralstationen
         * (Stockholm kn)"; the clean name is the part before it.
         */
        @JvmStatic
        fun getCleanName(name: String): String {
            val index = name.indexOf('(')
            return if (index > 0) name.substring(0, index).trim() else name
        }
    }
}
