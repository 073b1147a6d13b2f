package se.sj.android.travelmode

import java.time.ZonedDateTime

/**
 * Outcome of the last traffic info fetch: whether it failed, and when traffic info was last
 * fetched (null when never).
 */
data class TrafficInfoUpdateState(
    val hasFailed: Boolean,
    val timestamp: ZonedDateTime?,
)
