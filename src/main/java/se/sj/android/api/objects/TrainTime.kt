/*
 * Holds a scheduled time, an optional new time and a delayed flag; AutoValue generates the
 * implementation that create returns.
 */
package se.sj.android.api.objects

import com.google.auto.value.AutoValue
import java.time.ZonedDateTime

@AutoValue
abstract class TrainTime {
    abstract fun scheduledTime(): ZonedDateTime

    abstract fun newTime(): ZonedDateTime?

    abstract fun isMarkDelayed() : Boolean

    /**
     * ZonedDateTime equality also compares zones, so the same instant in another zone counts as a
     * deviation.
     */
    open fun hasDeviation(): Boolean = newTime() != null && scheduledTime() != newTime()

    open fun getActualTime(): ZonedDateTime = newTime() ?: scheduledTime()

    companion object {

        @JvmStatic
        fun create(schedule: ZonedDateTime, newTime: ZonedDateTime?, isMarkDelayed: Boolean): TrainTime {
            return AutoValue_TrainTime(schedule, newTime, isMarkDelayed)
        }
    }
}
