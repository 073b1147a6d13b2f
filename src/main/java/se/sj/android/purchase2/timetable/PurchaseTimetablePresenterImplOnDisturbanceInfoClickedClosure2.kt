/*
 * Singleton error handler whose only action is passing the Throwable to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.ErrorUtils

internal object PurchaseTimetablePresenterImplOnDisturbanceInfoClickedClosure2 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
