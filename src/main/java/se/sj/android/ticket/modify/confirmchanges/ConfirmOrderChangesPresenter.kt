/*
 * Presenter contract for confirming order changes or cancelling them.
 */
package se.sj.android.ticket.modify.confirmchanges

import com.melsanor.apputils.common.mvp.Presenter

interface ConfirmOrderChangesPresenter : Presenter<ConfirmOrderChangesView> {

    fun makePaymentConfirmation()

    fun onCancel()
}
