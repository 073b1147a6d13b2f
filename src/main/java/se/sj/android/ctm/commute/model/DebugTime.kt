/*
 * Debug timing values; both times default to separate now() calls at construction.
 */
package se.sj.android.ctm.commute.model

import org.threeten.bp.ZonedDateTime

data class DebugTime(
    val departureTime: ZonedDateTime = ZonedDateTime.now(),
    val scheduledTime: ZonedDateTime = ZonedDateTime.now(),
    val timeLeft: String = "123 min"
)
