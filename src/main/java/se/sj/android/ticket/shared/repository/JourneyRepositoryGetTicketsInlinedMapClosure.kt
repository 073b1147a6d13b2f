/*
 * A flow that turns each upstream StoredBooking, which may be null, into a list of journey
 * tickets. It does this through TicketsCollector, passing along the repository and the
 * cancelled-passenger flag.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.booking.store.StoredBooking

internal class JourneyRepositoryGetTicketsInlinedMapClosure(
    private val upstream: Flow<StoredBooking?>,
    private val repository: JourneyRepository,
    private val includeCancelledPassengers: Boolean,
) : Flow<List<JourneyTicket>> {
    override suspend fun collect(collector: FlowCollector<List<JourneyTicket>>) {
        upstream.collect(TicketsCollector(collector, repository, includeCancelledPassengers))
    }
}
