/*
 * Key selector that returns each local traffic ticket's id; as an object it captures nothing.
 */
package se.sj.android.ticket.tab

import se.sj.android.ticket.shared.ui.ticket.LocalTrafficTicket

internal object TicketsScreenTicketsScreenClosure2x4x2 : (LocalTrafficTicket) -> Any {
  override operator fun invoke(ticket: LocalTrafficTicket): Any {
    return ticket.id
  }
}
