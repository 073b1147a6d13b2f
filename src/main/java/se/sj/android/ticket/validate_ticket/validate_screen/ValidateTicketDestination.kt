/*
 * Defines the constant navigation route string for the ticket validation screen.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

object ValidateTicketDestination {
  const val route = "ticket/validate"
}
