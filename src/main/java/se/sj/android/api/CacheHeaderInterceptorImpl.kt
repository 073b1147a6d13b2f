/*
 * Rebuilds each outgoing request. While the preference is set, it adds Cache-Control: no-cache;
 * otherwise the request passes through unchanged.
 */
package se.sj.android.api

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

import se.sj.android.preferences.Preferences

@Singleton
public class CacheHeaderInterceptorImpl @Inject constructor(
    val preferences: Preferences
) : CacheHeaderInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // The preference is read on every request, not once.
        if (preferences.forceNoCacheHeader()) {
            requestBuilder.addHeader("Cache-Control", "no-cache")
        }
        return chain.proceed(requestBuilder.build())
    }
}
