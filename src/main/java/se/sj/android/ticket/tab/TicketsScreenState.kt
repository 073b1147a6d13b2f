/*
 * Immutable snapshot of the tickets screen: loading, refresh and traffic-info flags, tickets
 * (nullable), travel passes (never null) and an optional error dialog.
 */
package se.sj.android.ticket.tab

import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.tab.ui.TicketsDialogState

data class TicketsScreenState(
  val trafficInfoIsUp: Boolean,
  val isRefreshing: Boolean,
  val isLoading: Boolean,
  val tickets: List<TicketState>?,
  val hasUsedTickets: Boolean,
  val travelPasses: List<TravelPass>,
  val errorDialog: TicketsDialogState?,
)
