package se.sj.android.ticket.used

import se.sj.android.ticket.mvp.TicketsPresenter

/**
 * The view type is nullable, so the presenter may run while no view is attached.
 */
interface UsedTicketsPresenter : TicketsPresenter<UsedTicketsView?> {
	fun renewMultiride(ticketNumber: String?)
}
