/*
 * A flow of SegmentTicket. Each collect runs a new upstream collection, which passes every journey
 * ticket list through a fresh FindSegmentTicketCollector.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JourneyRepositoryFindSegmentTicketInlinedMapClosure(
    private val upstream: Flow<List<JourneyTicket>>,
    private val segmentIdentifier: SegmentIdentifier,
) : Flow<SegmentTicket> {
    override suspend fun collect(collector: FlowCollector<SegmentTicket>) {
        upstream.collect(FindSegmentTicketCollector(collector, segmentIdentifier))
    }
}
