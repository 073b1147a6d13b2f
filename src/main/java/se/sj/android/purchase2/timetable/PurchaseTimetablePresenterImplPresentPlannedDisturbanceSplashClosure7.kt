package se.sj.android.purchase2.timetable

import se.sj.android.api.ErrorUtils

/**
 * Stateless error callback whose only work is passing the Throwable to ErrorUtils.onRxError.
 */
internal object PurchaseTimetablePresenterImplPresentPlannedDisturbanceSplashClosure7 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
