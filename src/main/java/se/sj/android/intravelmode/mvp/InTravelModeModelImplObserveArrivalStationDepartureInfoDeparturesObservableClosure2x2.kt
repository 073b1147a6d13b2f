/*
 * Logs the received error through Timber and returns Unit without rethrowing.
 */
package se.sj.android.intravelmode.mvp

import timber.log.Timber

internal object InTravelModeModelImplObserveArrivalStationDepartureInfoDeparturesObservableClosure2x2 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
