/*
 * Reports errors from cancellation-alert lookups to ErrorUtils before the not-cancelled fallback
 * result.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object TrafficRepositoryImplObserveActualTrainTimetableForCancelledAlertsClosure3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
