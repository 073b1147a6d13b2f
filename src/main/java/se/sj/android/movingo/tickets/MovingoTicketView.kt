/*
 * View contract for the Movingo ticket screen, adding nothing to `RefreshableTicketView`.
 */
package se.sj.android.movingo.tickets

import se.sj.android.ticket.refreshable.RefreshableTicketView

interface MovingoTicketView : RefreshableTicketView
