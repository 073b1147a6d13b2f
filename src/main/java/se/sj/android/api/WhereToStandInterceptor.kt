package se.sj.android.api

import okhttp3.Interceptor

/**
 * Ensure interceptor has unique type
 */
interface WhereToStandInterceptor : Interceptor
