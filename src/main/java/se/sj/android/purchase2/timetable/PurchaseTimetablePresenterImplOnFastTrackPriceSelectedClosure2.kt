package se.sj.android.purchase2.timetable

import se.sj.android.api.ErrorUtils

/**
 * Singleton error handler that forwards each received Throwable unchanged to ErrorUtils.onRxError.
 */
internal object PurchaseTimetablePresenterImplOnFastTrackPriceSelectedClosure2 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
