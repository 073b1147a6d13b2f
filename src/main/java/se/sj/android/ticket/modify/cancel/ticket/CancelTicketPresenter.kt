/*
 * Presenter contract for the cancel-ticket screen, adding a hook for when the user aborts the
 * cancellation.
 */
package se.sj.android.ticket.modify.cancel.ticket

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.ticket.modify.ModifyTicketPresenter

interface CancelTicketPresenter : ModifyTicketPresenter, Presenter<CancelTicketView> {
	fun onCancellationAborted()
}
