/*
 * Emits the first ticket whose identifier equals journeyIdentifier, or null when the list is empty
 * or has no match.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector

internal class TicketCollector(
    private val downstream: FlowCollector<JourneyTicket?>,
    private val journeyIdentifier: JourneyIdentifier,
) : FlowCollector<List<JourneyTicket>> {

    override suspend fun emit(value: List<JourneyTicket>) {
        downstream.emit(value.firstOrNull { it.identifier == journeyIdentifier })
    }
}
