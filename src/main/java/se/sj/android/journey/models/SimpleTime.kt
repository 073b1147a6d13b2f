package se.sj.android.journey.models

import java.time.ZoneId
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

/**
 * Rebuilds a java.time value field by field from the threetenbp one that the order api objects
 * carry, reusing the same zone id.
 */
internal fun org.threeten.bp.ZonedDateTime.toJavaZonedDateTime(): ZonedDateTime =
    ZonedDateTime.of(year, monthValue, dayOfMonth, hour, minute, second, nano, ZoneId.of(zone.id))
