/*
 * Forwards errors from the presenter's observeTimeUnit subscription to ErrorUtils.onRxError.
 */
package se.sj.android.movingo.departures

import se.sj.android.api.ErrorUtils

internal object MovingoDeparturesPresenterImplSearchDeparturesClosure2 : (Throwable) -> Unit {
  override fun invoke(error: Throwable) = ErrorUtils.onRxError(error)
}
