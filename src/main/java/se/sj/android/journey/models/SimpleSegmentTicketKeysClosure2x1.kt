/*
 * Maps a simple ticket to its ticket key, as a selector.
 */
package se.sj.android.journey.models

import se.sj.android.ticket.TicketKey

internal object SimpleSegmentTicketKeysClosure2x1 : (SimpleTicket) -> TicketKey {
    override fun invoke(ticket: SimpleTicket): TicketKey = ticket.ticketKey
}
