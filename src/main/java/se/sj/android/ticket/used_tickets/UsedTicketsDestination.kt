/*
 * Route string that both registers the destination and starts the NavHost.
 */
package se.sj.android.ticket.used_tickets

object UsedTicketsDestination {
  const val route = "usedTickets"
}
