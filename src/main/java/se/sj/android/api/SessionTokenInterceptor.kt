/*
 * Declares an OkHttp Interceptor subtype with no members, so it can be bound and injected
 * separately.
 */
package se.sj.android.api

import okhttp3.Interceptor

interface SessionTokenInterceptor : Interceptor
