package se.sj.android.presentation

import android.content.Context
import java.time.Duration
import se.sj.android.R
import se.sj.android.util.AccessibilityUtils

/** Journey and change durations for display. */
object Durations {

    /**
     * Hours and minutes, e.g. "2 h 5 min", leaving out a part that is zero ("45 min", "3 h"); under
     * a minute gives "0 min". With a [context] the units come from the app's duration strings.
     */
    @JvmStatic
    @JvmOverloads
    fun format(duration: Duration, context: Context? = null): String {
        val hours = duration.toHours()
        val minutes = duration.toMinutes() % 60
        val parts = mutableListOf<String>()
        if (hours > 0) {
            parts += context?.getString(R.string.common_durationHour_format, hours.toString()) ?: "$hours h"
        }
        if (minutes > 0 || parts.isEmpty()) {
            parts += context?.getString(R.string.common_durationMinute_format, minutes.toString()) ?: "$minutes min"
        }
        return parts.joinToString(" ")
    }

    /** The spoken form for screen readers. */
    @JvmStatic
    fun formatContentDescription(duration: Duration, context: Context): String =
        AccessibilityUtils.formatAccessibilityDuration(context, duration)
}
