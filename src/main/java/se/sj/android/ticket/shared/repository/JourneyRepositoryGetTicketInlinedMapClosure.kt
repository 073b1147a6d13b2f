/*
 * A flow that emits, for each upstream ticket list, the ticket matching journeyIdentifier, or null
 * when none matches. The lookup is done by TicketCollector.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JourneyRepositoryGetTicketInlinedMapClosure(
    private val upstream: Flow<List<JourneyTicket>>,
    private val journeyIdentifier: JourneyIdentifier,
) : Flow<JourneyTicket?> {
    override suspend fun collect(collector: FlowCollector<JourneyTicket?>) {
        upstream.collect(TicketCollector(collector, journeyIdentifier))
    }
}
