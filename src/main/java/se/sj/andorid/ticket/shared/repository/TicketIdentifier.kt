/*
 * Groups the booking number, email and journey id that a Ticket holds as its identifier.
 */
package se.sj.andorid.ticket.shared.repository

data class TicketIdentifier(
    val bookingNumber: String,
    val email: String,
    val journeyId: String,
)
