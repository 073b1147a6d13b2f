/*
 * Reports errors from one-shot train timetable fetches to ErrorUtils.onRxError.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object TrafficRepositoryImplFetchTrainTimetableClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
