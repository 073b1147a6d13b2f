/*
 * Models a booked ticket with its identifier, passengers and journey. isCancelled is computed once
 * at construction, and because all() is true on an empty list, a ticket without passengers counts
 * as cancelled. preview assembles sample data from the other preview builders.
 */
package se.sj.andorid.ticket.shared.repository

data class Ticket(
    val identifier: TicketIdentifier,
    val bookingNumber: String,
    val ticketUrl: String?,
    val passengers: List<TicketPassenger>,
    val journey: TicketJourney,
) {
    // True when every passenger on the ticket is cancelled
    val isCancelled: Boolean = passengers.all { it.status.isCancelled }

    companion object {
        fun preview(
            passengers: List<TicketPassenger> = listOf(TicketPassenger.preview())
        ) = Ticket(
            identifier = TicketIdentifier(
                bookingNumber = "ABC1234D",
                email = "traveller@mail.example",
                journeyId = "",
            ),
            bookingNumber = "ABC1234D",
            ticketUrl = null,
            passengers = passengers,
            journey = TicketJourney.preview(),
        )
    }
}
