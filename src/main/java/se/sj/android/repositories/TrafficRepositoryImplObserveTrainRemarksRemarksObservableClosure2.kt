/*
 * Reports remarks API errors to ErrorUtils before they become error results.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object TrafficRepositoryImplObserveTrainRemarksRemarksObservableClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
