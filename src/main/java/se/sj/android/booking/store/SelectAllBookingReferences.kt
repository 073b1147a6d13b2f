/*
 * Pairs a booking number with an email; toString prints each on its own indented line inside
 * brackets.
 */
package se.sj.android.booking.store

data class SelectAllBookingReferences (
  val bookingNumber: String,
  val email: String
    ) {
  override fun toString(): String = """
  |SelectAllBookingReferences [
  |  bookingNumber: $bookingNumber
  |  email: $email
  |]
  """.trimMargin()
}
