/*
 * Holds the used tickets to show along with separate refreshing and loading flags.
 */
package se.sj.android.ticket.used_tickets

import se.sj.android.ticket.shared.ui.ticket.TicketState

internal data class UsedTicketsScreenState(
    val usedTickets: List<TicketState>,

    val isRefreshingTickets: Boolean,
    val isLoading: Boolean,
)
