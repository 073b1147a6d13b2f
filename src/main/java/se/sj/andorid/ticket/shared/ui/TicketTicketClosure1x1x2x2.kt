/*
 * Wraps a ticket and a show-travel-mode callback as a no-argument function that calls the callback
 * with that ticket.
 */
package se.sj.andorid.ticket.shared.ui

import se.sj.andorid.ticket.shared.repository.Ticket

internal class TicketTicketClosure1x1x2x2(
    private val onShowTravelModeClicked: (Ticket) -> Unit,
    private val ticket: Ticket,
) : () -> Unit {
    override fun invoke() {
        onShowTravelModeClicked(ticket)
    }
}
