/*
 * Converts each stored booking into the list of journey tickets passed downstream. A null booking
 * therefore reaches collectors as an empty list, never as null.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.booking.store.StoredBooking

internal class TicketsCollector(
    private val downstream: FlowCollector<List<JourneyTicket>>,
    private val repository: JourneyRepository,
    private val includeCancelledPassengers: Boolean,
) : FlowCollector<StoredBooking?> {

    override suspend fun emit(value: StoredBooking?) {
        // A booking that fails to convert yields no tickets
        val tickets = value?.let { booking ->
            try {
                // Conversion uses the repository's json, the cancelled-passenger flag and whether
                // the booking is tied to the logged-in customer.
                booking.asTickets(
                    repository.json,
                    includeCancelledPassengers,
                    booking.associatedWithLoggedInCustomer,
                )
            } catch (e: Exception) {
                null
            }
        }
        downstream.emit(tickets ?: emptyList())
    }
}
