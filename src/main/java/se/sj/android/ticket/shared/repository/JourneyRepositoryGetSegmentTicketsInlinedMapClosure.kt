/*
 * A flow that maps each upstream list of journey tickets to a map from segment to that segment's
 * per-passenger SegmentTickets. On each collect it hands that work to a new
 * SegmentTicketsCollector.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JourneyRepositoryGetSegmentTicketsInlinedMapClosure(
    private val upstream: Flow<List<JourneyTicket>>,
    private val journeyIdentifier: JourneyIdentifier,
) : Flow<Map<TrafficInfoAdjustedSegment, List<SegmentTicket>>> {
    override suspend fun collect(collector: FlowCollector<Map<TrafficInfoAdjustedSegment, List<SegmentTicket>>>) {
        upstream.collect(SegmentTicketsCollector(collector, journeyIdentifier))
    }
}
