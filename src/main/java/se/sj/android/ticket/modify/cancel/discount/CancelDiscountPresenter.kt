/*
 * Presenter contract with one action: cancel the ticket's discount.
 */
package se.sj.android.ticket.modify.cancel.discount

import com.melsanor.apputils.common.mvp.Presenter

interface CancelDiscountPresenter : Presenter<CancelDiscountView> {
    fun cancelTicket()
}
