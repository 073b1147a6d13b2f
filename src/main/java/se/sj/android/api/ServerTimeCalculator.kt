package se.sj.android.api

import android.os.SystemClock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import okhttp3.Response
import se.sj.android.preferences.Preferences
import se.sj.android.util.DateUtils
import timber.log.Timber

/**
 * Estimates the server's clock from the Date header of API responses, so that time-critical work
 * (barcodes, token expiry) does not depend on the phone's clock being right.
 */
object ServerTimeCalculator {

    /**
     * The server time of the last sync moved forward by the time elapsed since then, measured with
     * the phone's uptime; after a reboot the uptime restarts, so the phone clock's elapsed time is
     * used instead. Without any sync this is the phone's time.
     */
    @JvmStatic
    fun getEstimatedServerTime(preferences: Preferences): ZonedDateTime {
        val zone = DateUtils.getSJZoneId()
        val serverTime = preferences.lastTimeSyncServerTime ?: return ZonedDateTime.now(zone)
        val upTimeAtSync = preferences.lastTimeSyncUpTimeMillis
        val upTimeNow = SystemClock.elapsedRealtime()
        val deviceTimeAtSync = preferences.lastTimeSyncDeviceTime
        val deviceElapsedMillis = deviceTimeAtSync?.let {
            java.time.Duration.between(it, ZonedDateTime.now(zone)).toMillis()
        }
        val elapsedMillis = if (upTimeAtSync != null && upTimeNow >= upTimeAtSync &&
            (deviceElapsedMillis == null || upTimeNow >= deviceElapsedMillis)
        ) {
            upTimeNow - upTimeAtSync
        } else {
            deviceElapsedMillis ?: return ZonedDateTime.now(zone)
        }
        return serverTime.plusNanos(elapsedMillis * 1_000_000).withZoneSameInstant(zone)
    }

    /**
     * Stores the server time from the response's Date header. A response answered from the cache
     * carries an old Date, so it is only used when the request is known never to be cached.
     */
    @JvmStatic
    fun updateServerTime(response: Response, isKnownUncached: Boolean, preferences: Preferences) {
        if (response.networkResponse == null && !isKnownUncached) return
        val date = response.header("Date") ?: return
        val zone = DateUtils.getSJZoneId()
        val serverTime = try {
            ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).withZoneSameInstant(zone)
        } catch (e: DateTimeParseException) {
            Timber.w(e, "Unparseable Date header %s", date)
            return
        }
        preferences.saveServerTime(serverTime, ZonedDateTime.now(zone), SystemClock.elapsedRealtime())
    }
}
