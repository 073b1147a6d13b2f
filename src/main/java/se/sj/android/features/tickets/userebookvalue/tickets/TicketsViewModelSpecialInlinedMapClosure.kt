/*
 * Ticket-state flow over a journey-list flow; each collect subscribes to the source and
 * JourneyTicketsCollector turns every emitted list into tickets for unexpired journeys.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.journey.models.SimpleJourney

internal class TicketsViewModelSpecialInlinedMapClosure(private val source: Flow<List<SimpleJourney>>) : Flow<List<TicketsViewModel.Ticket>> {
    override suspend fun collect(collector: FlowCollector<List<TicketsViewModel.Ticket>>) {
        source.collect(JourneyTicketsCollector(collector))
    }
}
