/*
 * Network interceptor that, when a request carries a non-empty X-Cache-Ttl header, strips that
 * header before sending and rewrites the response's caching headers so it may be cached for that
 * many minutes. Requests without the header, or with an empty one, pass through unchanged.
 */
package se.sj.android.api

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that creates a cache max-age directive, this max-age is specified in the request header:
 * X-Cache-Ttl: Number of minutes before the cache will expire.
 */
@Singleton
class CustomCacheControlInterceptorImpl @Inject constructor() : CustomCacheControlInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val maybeCacheTtlMinutes = request.header("X-Cache-Ttl")

        // A value such as "15" becomes ttl 15, while a non-numeric value makes toInt throw
        // NumberFormatException out of the interceptor.
        return if (!maybeCacheTtlMinutes.isNullOrEmpty()) {
            interceptCustomCacheHeader(chain, maybeCacheTtlMinutes.toInt())
        } else {
            chain.proceed(request)
        }
    }


    private fun interceptCustomCacheHeader(
        chain: Interceptor.Chain,
        ttl: Int
    ): Response {
        val request = chain.request()
        val response = chain.proceed(
            request.newBuilder()
                .removeHeader("X-Cache-Ttl")
                .build()
        )

        return response.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Expires")
            .header(
                "Cache-Control", CacheControl.Builder()
                    .maxAge(ttl, TimeUnit.MINUTES)
                    .build().toString()
            )
            .request(request)
            .build()
    }
}
