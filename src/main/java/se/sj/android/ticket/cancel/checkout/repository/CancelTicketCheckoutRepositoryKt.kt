@file:JvmName("CancelTicketCheckoutRepositoryKt")

package se.sj.android.ticket.cancel.checkout.repository

import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.ticket.shared.repository.asTicket

internal fun ApiBookingResponse.asCancelledTicket(
    email: String,
    passengerIds: List<String>,
): CancelledTicket {
    // Throws when the booking has no cancelled journeys list or it is empty; only the first
    // cancelled journey is used.
    val cancelledTicket = booking.asTicket(bookingToken, booking.cancelledJourneys!!.first())
        .let {
            // If passenger ids is a non empty list, filter out the passengers that did not cancel their ticket.
            // If it is empty, all passengers cancelled their ticket.
            val filteredPassengers =
                if (passengerIds.isEmpty()) it.passengers
                else it.passengers.filter { p -> passengerIds.contains(p.id) }
            // Passengers whose id is not in a non-empty list are dropped; duplicate ids have no
            // extra effect.
            it.copy(passengers = filteredPassengers)
        }
    return CancelledTicket(booking.bookingNumber, cancelledTicket, email)
}
