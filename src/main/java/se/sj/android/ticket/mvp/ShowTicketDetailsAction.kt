/*
 * Pending action that hands the found segment's tickets key to the view and does nothing when the
 * segment is null.
 */
package se.sj.android.ticket.mvp

import kotlinx.parcelize.Parcelize

import se.sj.android.journey.models.SimpleSegment

@Parcelize
data class ShowTicketDetailsAction(
	override val ticketNumber: String,
) : PendingTicketAction {
	override fun trigger(segment: SimpleSegment?, view: TicketsListView) {
		if (segment != null) {
			view.onPendingTicketsKeyLoaded(segment.ticketsKey)
		}
	}
}
