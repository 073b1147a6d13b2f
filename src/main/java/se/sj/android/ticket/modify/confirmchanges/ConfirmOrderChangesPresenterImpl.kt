/*
 * Drives the screen where the user confirms a change or cancellation of a booked order. It keeps
 * the modify parameter, saves and restores it with the presenter state, and shows it on each
 * start. Confirming requests a payment confirmation for the locked cart token and then opens
 * either a cancel-success screen or a payment-success screen. Cancelling or detaching unlocks that
 * cart token.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.stateRestoration

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.purchase.journey.book.PaymentSuccessParameter
import se.sj.android.ticket.modify.cancel.ticket.success.DisruptionCancelTicketSuccessParameter
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.CancelDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter
import com.melsanor.apputils.rxjava.util.emptyAction

class ConfirmOrderChangesPresenterImpl @Inject constructor(
    model: ConfirmOrderChangesModel,
    parameter: BaseModifyOrderParameter
) : BasePresenter<ConfirmOrderChangesView, ConfirmOrderChangesModel>(model), ConfirmOrderChangesPresenter {

    /**
     * Held in a var so that a restored SavedState can replace the injected parameter.
     */
    private var parameter = parameter

    init {
        stateRestoration {
            saveState { SavedState(this@ConfirmOrderChangesPresenterImpl.parameter) }
            restoreState {
                if (it != null) {
                    // A null restored state keeps the injected parameter.
                    this@ConfirmOrderChangesPresenterImpl.parameter = it.modifyParameter
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view gets the current parameter and terms flag again after
        // each restore.
        view.setOrder(parameter, model.hasAgreedToPurchaseTerms)
    }

    override fun makePaymentConfirmation() {
        // The when has no else branch, so each new BaseModifyOrderParameter subtype needs a
        // progress label here.
        view.showProgress(
            when (parameter) {
                is ModifyOrderParameter,
                is CancelDepartureParameter -> R.string.tickets_cancellingTicket_label
                is ModifyDepartureParameter -> R.string.tickets_changeDeparture_loading_label
            }
        )
        // The !! checks throw before any request is made if the token or the order is missing. The
        // subscription is disposed on stop, so a result that arrives after the screen stops is
        // dropped.
        model.createPaymentConfirmation(parameter.lockedCartToken!!, parameter.order!!.contactInformation)
            .subscribe(
                {
                    // On success the progress is left showing because the view moves on to a
                    // success screen. Only the error path hides it.
                    if (parameter is CancelDepartureParameter) {
                        showCancelSuccess()
                    } else {
                        view.showSuccess(createSuccessParameter())
                    }
                },
                {
                    ErrorUtils.onRxError(it)
                    view.showError(it)
                    view.hideProgress()
                }
            )
            .disposeWith(onStopDisposer)
    }

    private fun showCancelSuccess() {
        // Only reached from the CancelDepartureParameter branch above, so the flag comes from the
        // parameter. Any other type would count as disrupted.
        val disrupted: Boolean = if (parameter is CancelDepartureParameter) (parameter as CancelDepartureParameter).isDisrupted else true
        // A missing email is passed on as an empty string, not as null.
        val customerEmail = parameter.email ?: ""
        val successParams = DisruptionCancelTicketSuccessParameter(
            bookingNumber = parameter.orderId!!,
            repayAmount = parameter.repayAmount,
            contactEmail = customerEmail,
            departureStation = parameter.departureStation!!,
            arrivalStation = parameter.arrivalStation!!,
            mainTravellerName = parameter.selectedTravellers.first().name().toString(),
            numTravellers = parameter.selectedTravellers.size,
            rebuyInformations = parameter.rebuyInformations!!,
            isDisrupted = disrupted
        )
        view.showCancelSuccess(successParams)
    }

    private fun createSuccessParameter(): PaymentSuccessParameter =
        PaymentSuccessParameter(
            newOrderId = parameter.orderId!!,
            modifyData = parameter
        )

    /**
     * The cart is unlocked with a rollback, so the changes the user did not confirm are dropped.
     * The view is closed in doFinally, so it closes even when unlocking the cart fails.
     */
    override fun onCancel() {
        model.unlockCartToken(parameter.lockedCartToken!!, rollBack = true)
            .doFinally { view.onCancel() }
            .subscribe({}) { ErrorUtils.onRxError(it) }
            .disposeWith(onStopDisposer)
    }

    override fun onDetach() {
        super.onDetach()
        // This subscription is not added to onStopDisposer. The call passes no rollback flag,
        // unlike onCancel.
        model.unlockCartToken(parameter.lockedCartToken!!)
            .subscribe(emptyAction()) { ErrorUtils.onRxError(it) }
    }

    @Parcelize
    data class SavedState(
        val modifyParameter: BaseModifyOrderParameter
    ) : Parcelable
}
