package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of used tickets to whether it holds any.
 */
internal class JourneyRepositorySpecialInlinedMapClosure2(
    private val upstream: Flow<List<JourneyTicket>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { tickets -> collector.emit(tickets.isNotEmpty()) }
    }
}
