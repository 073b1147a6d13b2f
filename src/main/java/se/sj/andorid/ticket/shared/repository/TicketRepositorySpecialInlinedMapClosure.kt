/*
 * Turns a stream of stored bookings into a stream of upcoming, non-cancelled tickets, emitting one
 * filtered list for each upstream list.
 */
package se.sj.andorid.ticket.shared.repository

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.booking.store.StoredBooking

class TicketRepositorySpecialInlinedMapClosure(
    private val flow: Flow<List<StoredBooking>>,
    private val repository: TicketRepository,
) : Flow<List<Ticket>> {

    override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
        // The current time is read again for each upstream list, so a ticket departing at or
        // before that instant is dropped; every booking's tickets are flattened into one list
        // first.
        flow.collect { bookings ->
            val tickets = bookings.flatMap { repository.tryGetTicketsFromStoredBooking(it, false) }
            // Only upcoming tickets that have not been cancelled
            val futureTickets = tickets.filter { it.journey.departureDateTime.isAfter(LocalDateTime.now()) && it.isCancelled.not() }
            collector.emit(futureTickets)
        }
    }
}
