/*
 * Builds a State snapshot from the presenter's current filter, date, pay-with-points choice,
 * selected route, first-load flag and pending disturbance hint.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.extensions.requireValue

internal class PurchaseTimetablePresenterImplClosure1x1(
    private val presenter: PurchaseTimetablePresenterImpl
) : () -> PurchaseTimetablePresenterImpl.State {

    override fun invoke(): PurchaseTimetablePresenterImpl.State {
        return with(presenter) {
            // These six values are the ones the restore closure later pushes back into the
            // presenter.
            PurchaseTimetablePresenterImpl.State(filter, date, payWithPoints, selectedRouteAccessor.requireValue(), firstLoad, shouldShowPendingDisturbanceHint)
        }
    }
}
