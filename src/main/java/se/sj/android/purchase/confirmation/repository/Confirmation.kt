/*
 * Holds the booking number and an optional ticket link for a confirmed purchase.
 */
package se.sj.android.purchase.confirmation.repository

data class Confirmation(
  val bookingNumber: String,
  val ticketUrl: String?,
)
