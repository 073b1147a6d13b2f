/*
 * Snapshot of the tickets tab: a refresh flag plus the loaded tickets and travel passes.
 */
package se.sj.android.ticket.tab

import se.sj.andorid.ticket.shared.repository.Ticket
import se.sj.android.fagus.model.shared.TravelPassInstance

internal data class TicketsState(
    val isRefreshing: Boolean,
    val tickets: List<Ticket>,
    val travelPasses: List<TravelPassInstance>,
)
