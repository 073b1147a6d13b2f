/*
 * Row of the stored ticket payload table, tied to a year card.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

/**
 * Maps a row in the table.
 */
data class StoredTicketPayload(
  val _id: Long,
  val payload: String,
  val yearCardId: String,
  val expiry: Instant,
  val ticketNumber: String,
) {
  /**
   * Converts the expiry Instant to and from a Long.
   */
  class Adapter(val expiryAdapter: ColumnAdapter<Instant, Long>)
}
