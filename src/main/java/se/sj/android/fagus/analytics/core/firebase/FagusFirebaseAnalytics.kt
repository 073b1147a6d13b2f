/*
 * Sends each event to Firebase Analytics and then mirrors it, with the same parameters, to the
 * logcat analytics logger; a single injected instance wraps both loggers.
 */
package se.sj.android.fagus.analytics.core.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.analytics.core.FagusLogcatAnalyticsLogger

@Singleton
class FagusFirebaseAnalytics @Inject constructor(
	private val firebaseAnalytics: FirebaseAnalytics,
	private val fagusLogcatAnalyticsLogger: FagusLogcatAnalyticsLogger,
) {

	fun logEvent(event: String, params: android.os.Bundle? = null) {
		firebaseAnalytics.logEvent(event, params)
		// The logcat entry is tagged "event" and carries the event name as its action.
		fagusLogcatAnalyticsLogger.logFirebaseAnalytics("event", "action=$event", params)
	}
}
