/*
 * Logs a travel-pass event to Firebase. It looks up the pass by id and builds the common pass
 * parameters from it. Caller extras are merged over those parameters, and the bundle is sent under
 * the given event name.
 */
package se.sj.android.ticket.shared.travelpass

import android.os.Bundle
import androidx.core.os.bundleOf
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics

@Singleton
class TravelPassAnalytics @Inject constructor(
  private val travelPassRepository: TravelPassRepository,
  private val firebaseAnalytics: FagusFirebaseAnalytics,
) {

  fun logEvent(travelPassId: String, eventName: String, extraParams: Bundle = bundleOf()) {
    // If no pass matches the id, the call returns early and nothing is logged.
    val travelPass = travelPassRepository.getTravelPassById(travelPassId) ?: return
    // putAll runs after the defaults, so an extra with a default's key replaces that default's
    // value.
    val bundle = defaultParams(
      category = travelPass.category,
      cardName = travelPass.cardName,
      isResplus = travelPass.isResplus,
      status = travelPass.status,
    )
      .apply { putAll(extraParams) }

    firebaseAnalytics.logEvent(eventName, bundle)
  }
}
