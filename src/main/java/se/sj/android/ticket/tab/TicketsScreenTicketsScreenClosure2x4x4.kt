/*
 * Key selector that returns a ticket state's identifier, shared as a single object instance.
 */
package se.sj.android.ticket.tab

import se.sj.android.ticket.shared.ui.ticket.TicketState

internal object TicketsScreenTicketsScreenClosure2x4x4 : (TicketState) -> Any {
  override operator fun invoke(ticket: TicketState): Any {
    return ticket.identifier
  }
}
