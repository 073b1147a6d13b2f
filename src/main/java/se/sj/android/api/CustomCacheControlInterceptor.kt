package se.sj.android.api

import okhttp3.Interceptor

internal interface CustomCacheControlInterceptor : Interceptor {

    companion object {
        // Header indicating for how long we want to cache the response for.
        const val HEADER_CACHE_TTL = "X-Cache-Ttl"
    }
}
