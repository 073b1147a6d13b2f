/*
 * Tickets presenter contract that adds renewing a multiride by ticket number.
 */
package se.sj.android.ticket.used

import se.sj.android.ticket.mvp.TicketsPresenter

interface UsedTicketsPresenter : TicketsPresenter<UsedTicketsView> {
	fun renewMultiride(ticketNumber: String?)
}
