package se.sj.android.core

import java.time.ZonedDateTime

/**
 * Keeps the offset between server and phone clocks, so server time can be estimated without
 * trusting the phone clock.
 */
interface ServerTimePreferences {
    /**
     * Stores the difference between the server time and the phone time.
     *
     * @param currentServerTimeOurZone Current server time in our zone.
     * @param phoneTimeOurZone Current phone time in our zone.
     * @param currentUpTimeMillis Current phone uptime in milliseconds.
     */
    fun saveServerTime(
        currentServerTimeOurZone: ZonedDateTime,
        phoneTimeOurZone: ZonedDateTime,
        currentUpTimeMillis: Long
    )
}
