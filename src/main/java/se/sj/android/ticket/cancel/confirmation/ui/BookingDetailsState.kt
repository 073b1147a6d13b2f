/*
 * Holds the two strings BookingDetails displays: booking number and email.
 */
package se.sj.android.ticket.cancel.confirmation.ui

data class BookingDetailsState(
  val bookingNumber: String,
  val email: String,
)
