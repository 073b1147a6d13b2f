/*
 * Holds two required strings for a rush-hour banner: details and summary.
 */
package se.sj.android.persistence.realtime.nodes

data class RushHourBanner(
    val details: String,
    val summary: String,
)
