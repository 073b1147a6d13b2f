/*
 * A stateless singleton function that sends every Throwable to ErrorUtils.onRxError and does
 * nothing else.
 */
package se.sj.android.intravelmode.mvp.connections

import se.sj.android.api.ErrorUtils

internal object ConnectionsPresenterObserveTimeAtStationClosure2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}
