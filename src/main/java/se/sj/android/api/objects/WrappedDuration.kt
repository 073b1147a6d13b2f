/*
 * Holds the days, hours and minutes of a duration, each an optional string.
 */
package se.sj.android.api.objects

data class WrappedDuration(
    val days: String?,
    val hours: String?,
    val minutes: String?,
)
