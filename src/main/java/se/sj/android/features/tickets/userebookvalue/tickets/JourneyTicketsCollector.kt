package se.sj.android.features.tickets.userebookvalue.tickets

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.journey.models.SimpleJourney

/**
 * Turns each emitted journey list into exactly one ticket list, so an empty input emits an empty
 * list.
 */
internal class JourneyTicketsCollector(private val collector: FlowCollector<List<TicketsViewModel.Ticket>>) : FlowCollector<List<SimpleJourney>> {
    /**
     * daysLeft() reads today's date on every emission, so the same journeys can filter differently
     * on different days.
     */
    override suspend fun emit(value: List<SimpleJourney>) {
        // Only journeys whose rebook value has not yet expired are shown
        collector.emit(value.filter { it.daysLeft() >= 0 }.map { it.asTicketState() })
    }
}
