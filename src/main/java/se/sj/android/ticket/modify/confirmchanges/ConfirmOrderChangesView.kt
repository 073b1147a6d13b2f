/*
 * Declares what the confirm-changes presenter calls on its screen: showing the order with the
 * terms flag, progress, errors, the two kinds of success, and closing after a cancel.
 */
package se.sj.android.ticket.modify.confirmchanges

import androidx.annotation.StringRes

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.purchase.journey.book.PaymentSuccessParameter
import se.sj.android.ticket.modify.cancel.ticket.success.DisruptionCancelTicketSuccessParameter
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

interface ConfirmOrderChangesView : PresenterView {
    fun setOrder(parameter: BaseModifyOrderParameter, hasAgreedToPurchaseTerms: Boolean)

    /**
     * Takes a string resource id. The presenter passes either a cancelling label or a
     * change-departure label, depending on the parameter type.
     */
    fun showProgress(@StringRes message: Int)

    fun showError(error: Throwable)

    fun hideProgress()

    fun showSuccess(parameter: PaymentSuccessParameter)

    fun showCancelSuccess(parameter: DisruptionCancelTicketSuccessParameter)

    fun onCancel()

    fun finishWithCancel()
}
