/*
 * Forwards an Rx error to ErrorUtils.onRxError for shared error handling.
 */
package se.sj.android.ui

import se.sj.android.api.ErrorUtils

internal object CalendarControllerHideDelayedClosure2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
