/*
 * Error handler that reports any Throwable through ErrorUtils.onRxError with a fixed message about
 * observing segments.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object JourneyRepositoryImplObserveSimpleJourneyClosure1x4 : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    ErrorUtils.onRxError(t, "Failed to observe segments")
  }
}
