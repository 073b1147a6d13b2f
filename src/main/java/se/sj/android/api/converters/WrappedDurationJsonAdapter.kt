/*
 * Converts between durations and WrappedDuration, which holds days, hours and minutes as separate
 * strings. Both java.time and threeten durations are handled, and the threeten methods pass
 * through java.time in milliseconds. Writing splits a duration into whole days, leftover hours and
 * leftover minutes, so seconds are dropped. Reading adds the three fields together as
 * milliseconds.
 */
package se.sj.android.api.converters

import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import se.sj.android.api.annotations.Wrapped
import se.sj.android.api.objects.WrappedDuration
import timber.log.Timber
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A [JsonAdapter] for [Duration] that handles [Wrapped] annotations.
 */
object WrappedDurationJsonAdapter {

    @ToJson
    fun toJson(@Wrapped duration: Duration?): WrappedDuration? {
        if (duration == null) return null;

        val days = duration.toDays()
        // For example, 1 day 2 h 30 min gives toDays 1 and toHours 26, so hours is 26 - 24 = 2.
        // Minutes is then 1590 - 1440 - 120 = 30.
        val hours = duration.toHours() - days * 24
        val minutes = duration.toMinutes() - days * 24 * 60 - hours * 60

        return WrappedDuration(
                days = days.toString(),
                hours = hours.toString(),
                minutes = minutes.toString()
        )
    }

    @FromJson
    @Wrapped
    fun fromJson(wrappedDuration: WrappedDuration?): Duration? {
        if (wrappedDuration == null) return null

        val (days, hours, minutes) = wrappedDuration

        // If all three fields are empty or null, the result is null rather than a zero Duration.
        // When only some fields are set, each empty field counts as zero.
        if (days.isNullOrEmpty() && hours.isNullOrEmpty() && minutes.isNullOrEmpty()) return null

        // For example, "1", "2" and "30" give 86,400,000 + 7,200,000 + 1,800,000 = 95,400,000 ms.
        return Duration.ofMillis(
                parse(days, TimeUnit.DAYS)
                        + parse(hours, TimeUnit.HOURS)
                        + parse(minutes, TimeUnit.MINUTES)
        )
    }

    @ToJson
    fun toJson(@Wrapped duration: org.threeten.bp.Duration?): WrappedDuration? = toJson(duration?.let { Duration.ofMillis(it.toMillis()) })

    @FromJson
    @Wrapped
    fun fromThreetenJson(wrappedDuration: WrappedDuration?): org.threeten.bp.Duration? =
        fromJson(wrappedDuration)?.let { org.threeten.bp.Duration.ofMillis(it.toMillis()) }

    private fun parse(value: String?, timeUnit: TimeUnit): Long {
        var durationMs = 0L

        if (!value.isNullOrEmpty()) {
            try {
                // Text that is not a number is logged and reported, then counts as zero, so the
                // rest of the value still parses.
                durationMs = timeUnit.toMillis(value.toLong())
            } catch (e: NumberFormatException) {
                Timber.e(e)
                BonAppUtilsErrorReporting.reportCaughtThrowable(e)
            }
        }

        return durationMs
    }
}
