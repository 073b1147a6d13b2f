/*
 * Describes one ancillary to book, with its service, tariff code and passenger.
 */
package se.sj.android.purchase.pick_food.repository

data class BookingAncillary(
  val serviceIdentifier: String,
  val tariffCode: String,
  val passengerId: String,
)
