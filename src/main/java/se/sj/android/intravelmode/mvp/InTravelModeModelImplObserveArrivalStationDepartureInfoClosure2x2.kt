/*
 * Logs each error it receives through Timber and returns Unit.
 */
package se.sj.android.intravelmode.mvp

import timber.log.Timber

internal object InTravelModeModelImplObserveArrivalStationDepartureInfoClosure2x2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
