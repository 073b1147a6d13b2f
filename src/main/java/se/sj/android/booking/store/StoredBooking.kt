/*
 * Models one row of the StoredBooking table as the queries class reads or writes it.
 */
package se.sj.android.booking.store

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

data class StoredBooking(
  val _id: Long,
  val bookingNumber: String,
  val json: ByteArray,
  val associatedWithLoggedInCustomer: Boolean,
  val arrivalAt: Instant?,
  val bookingToken: String?,
  val lastUpdated: Instant?,
) {
  /**
   * Converts arrivalAt and lastUpdated between Instant and the Long stored in the table.
   */
  class Adapter(
    val arrivalAtAdapter: ColumnAdapter<Instant, Long>,
    val lastUpdatedAdapter: ColumnAdapter<Instant, Long>,
  )
}
