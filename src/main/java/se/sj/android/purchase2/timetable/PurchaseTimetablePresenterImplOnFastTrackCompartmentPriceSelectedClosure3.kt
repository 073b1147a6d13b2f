/*
 * Singleton error handler that forwards each received Throwable unchanged to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.ErrorUtils

internal object PurchaseTimetablePresenterImplOnFastTrackCompartmentPriceSelectedClosure3 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
