/*
 * Wraps an upstream flow of journey ticket lists. For each list it receives, it emits the tickets
 * whose journey departs before latestDepartureDate and arrives after latestArrivalDate.
 */
package se.sj.android.travelmode.model

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.ticket.shared.repository.JourneyTicket

class TravelModeRepositoryActiveJourneyCandidatesInlinedMapClosure2(
    private val upstream: Flow<List<JourneyTicket>>,
    private val latestDepartureDate: ZonedDateTime,
    private val latestArrivalDate: ZonedDateTime
) : Flow<List<JourneyTicket>> {
    override suspend fun collect(collector: FlowCollector<List<JourneyTicket>>) {
        upstream.collect { value ->
            val filteredTicket = value.filter {
                // Both bounds are strict, so a departure exactly at latestDepartureDate drops the
                // ticket. For example, with both bounds at 11:00, a 10:00–12:00 journey is kept
                // and a 10:00–11:00 journey is dropped.
                it.journey.departureDateTime.isBefore(latestDepartureDate) && it.journey.arrivalDateTime.isAfter(latestArrivalDate)
            }
            collector.emit(filteredTicket)
        }
    }
}
