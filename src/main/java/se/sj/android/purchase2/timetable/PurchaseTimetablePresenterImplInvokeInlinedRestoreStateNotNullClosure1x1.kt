/*
 * Restores a saved State into the presenter by pushing each saved value into its matching subject,
 * field or setter, so subscribers see the restored filter, date, points choice and route.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcelable

class PurchaseTimetablePresenterImplInvokeInlinedRestoreStateNotNullClosure1x1(
    private val presenter: PurchaseTimetablePresenterImpl
) : (Parcelable?) -> Unit {

    override fun invoke(state: Parcelable?) {
        // A null state leaves the presenter as it is, with its current values.
        if (state != null) {
            // The cast throws ClassCastException if a Parcelable of another type is passed.
            val savedState = state as PurchaseTimetablePresenterImpl.State
            presenter.filterSubject.onNext(savedState.filter)
            presenter.dateSubject.onNext(savedState.date)
            presenter.payWithPointsSubject.onNext(savedState.usePoints)
            presenter.selectedRouteAccessor.onNext(savedState.selectedRoute)
            presenter.firstLoad = savedState.firstLoad
            presenter.setShouldShowPendingDisturbanceHint(savedState.shouldShowPendingDisturbanceHint)
        }
    }
}
