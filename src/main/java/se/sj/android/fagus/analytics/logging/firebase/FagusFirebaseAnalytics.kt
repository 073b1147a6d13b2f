/*
 * Forwards named analytics events, with optional parameters, to the shared analytics core as
 * Firebase events, using one injected instance.
 */
package se.sj.android.fagus.analytics.logging.firebase

import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.analytics.core.FagusAnalytics

@Singleton
class FagusFirebaseAnalytics @Inject constructor(
  private val fagusAnalytics: FagusAnalytics,
) {

  fun logEvent(event: String, params: Bundle? = null) {
    fagusAnalytics.logFirebaseEvent(event, params)
  }
}
