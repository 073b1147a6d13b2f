/*
 * Immutable holder pairing a booking number with its tickets.
 */
package se.sj.android.ticket.download_ticket.result_screen

import se.sj.andorid.ticket.shared.repository.Ticket

data class ResultTicketScreenState(
  val bookingNumber: String,
  val tickets: List<Ticket>
)
