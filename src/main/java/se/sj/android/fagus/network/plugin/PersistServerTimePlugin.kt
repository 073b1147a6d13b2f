/*
 * On each response, this plugin estimates the server's current time and stores it through the
 * configured preferences. The estimate starts from the x-server-time header and adds the Age
 * header and half the round trip. It is saved together with the phone's wall-clock time and its
 * monotonic time. Only successful responses whose URL passes the config predicate are used, and
 * only round trips under 500 ms are saved.
 */
package se.sj.android.fagus.network.plugin

import android.os.SystemClock
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.isSuccess
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import timber.log.Timber

val PersistServerTimePlugin: ClientPlugin<PersistServerTimePluginConfig> = createClientPlugin("PersistServerTimePlugin", ::PersistServerTimePluginConfig) {
    val preferences = pluginConfig.preferences
    val shouldFeedIntoServerTimeCalculation = pluginConfig.shouldFeedIntoServerTimeCalculation

    onResponse { response ->
        try {
            val url = response.call.request.url
            if (response.status.isSuccess() && shouldFeedIntoServerTimeCalculation(url)) {
                val requestTime = response.requestTime
                val responseTime = response.responseTime
                // Both local clocks are read at the moment the server time is captured.
                val currentMonotonicTime = SystemClock.elapsedRealtime()
                val currentLocalSystemTime = ZonedDateTime.now()
                val xServerTime = response.headers["x-server-time"]
                if (xServerTime != null) {
                    val age = response.headers["Age"] ?: "0"
                    val ageL = age.toLong()
                    // With a header of 12:00:00Z, an Age of 3, a request at 1000 ms and a response
                    // at 1200 ms, the result is 12:00:03.100 in the local zone.
                    val capturedServerTime = OffsetDateTime.parse(xServerTime).atZoneSameInstant(currentLocalSystemTime.zone)
                        .plusSeconds(ageL)
                        .plusNanos((responseTime.timestamp - requestTime.timestamp) / 2 * 1_000_000)

                    // Round trips of 500 ms or more are dropped without saving.
                    if (responseTime.timestamp - requestTime.timestamp < 500) {
                        Timber.d("Age is %d, after compensation server time is %s", ageL, capturedServerTime)
                        Timber.d(capturedServerTime.toString())
                        preferences?.saveServerTime(
                            currentServerTimeOurZone = capturedServerTime,
                            phoneTimeOurZone = currentLocalSystemTime,
                            currentUpTimeMillis = currentMonotonicTime,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Parse and storage failures, including a non-numeric Age, are only logged, so the
            // response still reaches the caller.
            Timber.e(e)
        }
    }
}
