package se.sj.android.api

import okhttp3.Interceptor

/**
 * Adds what the traffic information API (SJMG) requires to the calls to it.
 */
interface SJMGInterceptor : Interceptor
