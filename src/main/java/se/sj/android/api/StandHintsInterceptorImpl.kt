package se.sj.android.api

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stand hint calls carry the train's actual departure time and track in request headers; the
 * network interceptor ([WhereToStandInterceptor]) turns them into cache headers. A stand hint call
 * without the departure time cannot be cached that way, so it is sent without the cache.
 */
class StandHintsInterceptorImpl @Inject constructor() : StandHintsInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (STAND_HINTS_PATH !in request.url.encodedPath || request.header(ACTUAL_DEPARTURE_TIME_HEADER) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header("Cache-Control", "no-store")
                .build()
        )
    }

    private companion object {
        const val STAND_HINTS_PATH = "/stands/hints/"
        const val ACTUAL_DEPARTURE_TIME_HEADER = "X-ActualDepartureTime"
    }
}
