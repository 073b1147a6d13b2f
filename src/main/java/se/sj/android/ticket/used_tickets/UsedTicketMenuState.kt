/*
 * Holds a booking number and flags saying whether rebooking and cancelling are allowed.
 */
package se.sj.android.ticket.used_tickets

data class UsedTicketMenuState(
  val bookingNumber: String,
  val canRebookTicket: Boolean,
  val canCancelTicket: Boolean,
)
