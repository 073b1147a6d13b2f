package se.sj.android.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Works around an OkHttp response cache crash bug where a cached response can't be read
 * and OkHttp throws an [IllegalArgumentException] mentioning "no colon".
 * When it happens the exception is reported once per session and the request is retried
 * bypassing the cache.
 */
@Singleton
class OkHttpCacheCrashAvoidanceInterceptor @Inject constructor() : Interceptor {

	/**
	 * Written without synchronisation, so concurrent failures may report more than once.
	 */
	var hasOkHttpThrownExceptionThisSession = false

	override fun intercept(chain: Interceptor.Chain): Response = try {
		chain.proceed(chain.request())
	} catch (e: IllegalArgumentException) {
		// Only the cache parse failure is handled; every other IllegalArgumentException is
		// rethrown unchanged.
		if (e.message?.contains("no colon") == true) {
			if (!hasOkHttpThrownExceptionThisSession) {
				hasOkHttpThrownExceptionThisSession = true
				FirebaseCrashlytics.getInstance().recordException(RuntimeException("Intercepted OkHttp cache crash SJAPP-7653"))
			}
			// The retry skips the response cache so the unreadable entry is not parsed again; a
			// second failure propagates.
			chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
		} else {
			throw e
		}
	}
}
