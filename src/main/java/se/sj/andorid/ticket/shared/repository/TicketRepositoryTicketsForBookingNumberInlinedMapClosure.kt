/*
 * Maps a stream of an optional stored booking to that booking's tickets, emitting one list per
 * upstream value.
 */
package se.sj.andorid.ticket.shared.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.booking.store.StoredBooking

class TicketRepositoryTicketsForBookingNumberInlinedMapClosure(
    private val flow: Flow<StoredBooking?>,
    private val repository: TicketRepository,
) : Flow<List<Ticket>> {

    override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
        // A null booking still emits, as an empty list, so collectors see its tickets disappear
        // rather than keeping the last list.
        flow.collect { booking ->
            val tickets = booking?.let { book -> repository.tryGetTicketsFromStoredBooking(book) } ?: emptyList()
            collector.emit(tickets)
        }
    }
}
