/*
 * Writes a saved State back into the presenter, restoring the same four fields that
 * RebookTicketPresenterImplClosure1x1 snapshots.
 */
package se.sj.android.ticket.modify.rebook

import android.os.Parcelable

class RebookTicketPresenterImplInvokeInlinedRestoreStateNotNullClosure1x1(
    private val presenter: RebookTicketPresenterImpl
) : (Parcelable?) -> Unit {

    /**
     * A null parcelable leaves the presenter unchanged, while a non-null one that is not a State
     * makes the cast throw ClassCastException.
     */
    override fun invoke(parcelable: Parcelable?) {
        (parcelable as RebookTicketPresenterImpl.State?)?.let {
            presenter.modifyOrderParameter = it.modifyOrderParameter
            presenter.journeyDetails = it.journeyDetails
            presenter.shouldReclaimBooking = it.shouldReclaimBooking
            presenter.didChangeArrivalStation = it.didChangeArrivalStation
        }
    }
}
