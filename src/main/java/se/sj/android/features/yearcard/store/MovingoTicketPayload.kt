/*
 * Row of the Movingo ticket payload table.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

/**
 * Maps a row in the table.
 */
data class MovingoTicketPayload(
  val _id: Long,
  val payload: String,
  val movingoId: String,
  val json: ByteArray,
  val expiry: Instant,
) {
  /**
   * Converts the Instant expiry to and from its stored Long.
   */
  class Adapter(
    val expiryAdapter: ColumnAdapter<Instant, Long>,
  )
}
