/*
 * Stateless error callback that hands every Throwable it receives to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.ErrorUtils

internal object PurchaseTimetablePresenterImplObserveDatesClosure6 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
