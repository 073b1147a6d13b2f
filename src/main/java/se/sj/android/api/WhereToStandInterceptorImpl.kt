/*
 * Forwards every request down the OkHttp chain unchanged through intercept. The private
 * interceptWhereToStand path instead reads a departure time in epoch milliseconds and an optional
 * track from custom request headers, strips both before sending, and stamps the response with a
 * public Cache-Control max-age worked out from the departure time plus a Vary on the track header.
 * The incoming request, headers included, is set back on the response so a cache can match later
 * requests by that header.
 */
package se.sj.android.api

import java.time.Instant
import java.time.temporal.Temporal
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response
import se.sj.android.extensions.until
import timber.log.Timber

@Singleton
class WhereToStandInterceptorImpl @Inject constructor(
    environment: Environment
) : WhereToStandInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        return chain.proceed(request)
    }

    private fun interceptWhereToStand(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The !! throws NullPointerException when the header is absent, and parseLong below throws
        // NumberFormatException on a non-numeric value.
        val departureTimeMillis =
            request.header("X-ActualDepartureTime")!!
        val departureTrack = request.header("X-ActualTrack")
        Timber.d(
            "WhereToStand departureTrack in request from interceptor = %s",
            departureTrack
        )
        val departureTime =
            Instant.ofEpochMilli(java.lang.Long.parseLong(departureTimeMillis))
        val interceptedRequest =
            request.newBuilder()
                .removeHeader("X-ActualDepartureTime")
                .removeHeader("X-ActualTrack")
                .build()
        // The stripped request goes to the network, but the response is rebuilt below with the
        // unstripped request.
        val response = chain.proceed(interceptedRequest)
        val maxAge = secondsToRefreshWhereToStand(departureTime)
        val cacheControlHeaderValue =
            String.format("public, max-age=%d", maxAge)
        return response.newBuilder()
            .header(
                "Cache-Control",
                cacheControlHeaderValue
            )
            .header("Vary", "X-ActualTrack")
            .request(request)
            .build()
    }

    private fun secondsToRefreshWhereToStand(
        departureTime: Temporal
    ): Long {
        val interval = 30
        val maxTimeToDeparture: Long = 60 * 60 * 24
        val now = Instant.now()
        var secondsToRefresh =
            now.until(departureTime).seconds
        // Departures more than a day away are cached until departure time; anything nearer,
        // including departures already past (negative seconds), gets 30 minutes. E.g. 2 days ahead
        // gives 172800 s, 2 hours ahead gives 1800 s.
        if (secondsToRefresh > maxTimeToDeparture) {
            Timber.d(
                "WhereToStand iBarcodeCornerTouchHandlerTestnterceptor - too far to departure, will not refresh until %s",
                departureTime
            )
        } else {
            Timber.d(
                "WhereToStand interceptor - not too long to departure, will refresh in %d min",
                interval
            )
            secondsToRefresh = (interval * 60).toLong()
        }
        return secondsToRefresh
    }
}
