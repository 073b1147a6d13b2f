package se.sj.android.extensions

/**
 * Class that holds hours and minutes.
 */
data class HoursMinutes(val hours: Long, val minutes: Long)
