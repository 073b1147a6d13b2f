package se.sj.android.journey.models

import java.time.ZonedDateTime

/**
 * A class that represents a scheduled time and (optionally) the current updated time
 */
data class SimpleTime(val scheduled: ZonedDateTime, val updated: ZonedDateTime?, val isDelayed: Boolean) {

    init {
        // An update equal to the scheduled time must be passed as null instead; otherwise
        // construction throws.
        require(scheduled != updated)
    }

    val actual: ZonedDateTime
        get() = updated ?: scheduled

}
