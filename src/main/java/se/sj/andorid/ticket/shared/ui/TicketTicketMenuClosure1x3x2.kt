/*
 * No-argument cancel action for a ticket menu: it sets showMenu to false, then calls the cancel
 * callback with the ticket if a callback was given.
 */
package se.sj.andorid.ticket.shared.ui

import androidx.compose.runtime.MutableState
import se.sj.andorid.ticket.shared.repository.Ticket

internal class TicketTicketMenuClosure1x3x2(
    private val showMenu: MutableState<Boolean>,
    private val onCancelTicketClicked: ((Ticket) -> Unit)?,
    private val ticket: Ticket,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onCancelTicketClicked?.invoke(ticket)
    }
}
