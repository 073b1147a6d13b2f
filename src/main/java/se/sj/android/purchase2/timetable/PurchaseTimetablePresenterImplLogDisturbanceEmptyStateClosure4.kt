/*
 * Handles a stream error by passing the throwable to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.ErrorUtils

internal object PurchaseTimetablePresenterImplLogDisturbanceEmptyStateClosure4 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
