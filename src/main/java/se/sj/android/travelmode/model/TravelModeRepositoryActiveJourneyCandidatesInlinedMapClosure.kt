/*
 * Wraps an upstream flow of journey ticket lists. For each list it receives, it emits the list
 * narrowed to tickets whose identifier equals selectedJourneyIdentifier.
 */
package se.sj.android.travelmode.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyTicket

class TravelModeRepositoryActiveJourneyCandidatesInlinedMapClosure(
    private val upstream: Flow<List<JourneyTicket>>,
    private val selectedJourneyIdentifier: JourneyIdentifier
) : Flow<List<JourneyTicket>> {
    override suspend fun collect(collector: FlowCollector<List<JourneyTicket>>) {
        upstream.collect { value ->
            val filteredJourneys = value.filter { it.identifier == selectedJourneyIdentifier }
            collector.emit(filteredJourneys)
        }
    }
}
