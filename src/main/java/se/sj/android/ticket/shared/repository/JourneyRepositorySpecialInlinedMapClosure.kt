package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of active tickets to the one departing first, or null when there is none.
 */
internal class JourneyRepositorySpecialInlinedMapClosure(
    private val upstream: Flow<List<JourneyTicket>>,
) : Flow<JourneyTicket?> {
    override suspend fun collect(collector: FlowCollector<JourneyTicket?>) {
        upstream.collect { tickets ->
            collector.emit(tickets.minByOrNull { it.journey.departureDateTime })
        }
    }
}
