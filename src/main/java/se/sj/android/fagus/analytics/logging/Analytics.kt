/*
 * Forwards screen views and events to the analytics backends on the application-wide coroutine
 * scope, so callers do not wait for logging. Screen views go to Adobe and, as a Firebase
 * screen_view event, to Firebase; plain events go to Firebase only.
 */
package se.sj.android.fagus.analytics.logging

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.di.ApplicationCoroutineScope

@Singleton
open class Analytics @Inject constructor(
	private val adobeAnalytics: AdobeAnalytics,
	private val firebaseAnalytics: FagusFirebaseAnalytics,
	@ApplicationCoroutineScope private val coroutineScope: CoroutineScope,
) {

	suspend fun logScreen(screenName: String, activity: Activity?) {
		// Although this is a suspend function, it only launches a job and returns at once, so the
		// logging can outlive the caller's scope.
		coroutineScope.launch {
			adobeAnalytics.logScreen(screenName)
			// A null activity gives an empty screen class rather than null.
			val activityName = activity?.let { it.javaClass.simpleName }.orEmpty()
			val parameters = bundleOf(
					FirebaseAnalytics.Param.SCREEN_NAME to screenName,
					FirebaseAnalytics.Param.SCREEN_CLASS to activityName,
			)
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parameters)
		}
	}

	/**
	 * Open and fire-and-forget, like logScreen.
	 */
	open fun logEvent(eventName: String, parameters: android.os.Bundle? = null) {
		coroutineScope.launch {
			firebaseAnalytics.logEvent(eventName, parameters)
		}
	}
}
