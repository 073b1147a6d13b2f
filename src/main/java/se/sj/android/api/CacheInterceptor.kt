/*
 * An Interceptor subtype that only shares the X-CacheFile header name constant.
 */
package se.sj.android.api

import okhttp3.Interceptor

public interface CacheInterceptor : Interceptor {
    public companion object {
        public const val HEADER_CACHE_FILE = "X-CacheFile"
    }
}
