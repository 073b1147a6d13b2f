package se.sj.android.api

import okhttp3.Interceptor

/**
 * Application interceptor for the where-to-stand hint calls.
 */
interface StandHintsInterceptor : Interceptor
