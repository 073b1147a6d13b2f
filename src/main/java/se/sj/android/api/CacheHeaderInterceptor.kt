/*
 * An OkHttp Interceptor subtype with no added members, used as an injection type.
 */
package se.sj.android.api

import okhttp3.Interceptor

public interface CacheHeaderInterceptor : Interceptor
