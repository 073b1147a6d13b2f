/*
 * Logs queue events through the injected Firebase wrapper, shared as one instance: status events
 * as "queuefair" with an optional reason, and errors as "queuefair_error".
 */
package se.sj.android.purchase.qf.analytics

import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics

@Singleton
class QueueFairAnalytics @Inject constructor(
  private val firebaseAnalytics: FagusFirebaseAnalytics,
) {
  fun logEvent(event: String, reason: String? = null) {
    val logProperties = Bundle()
    logProperties.putString("status", event)
    reason?.let { logProperties.putString("reason", it) }

    firebaseAnalytics.logEvent("queuefair", logProperties)
  }

  fun logError(error: String?) {
    val properties = Bundle()
    // A null error still logs the event, just without an error key, and a longer message keeps
    // only its first 100 characters.
    error?.take(100)?.let { properties.putString("error", it) }
    firebaseAnalytics.logEvent("queuefair_error", properties)
  }
}
