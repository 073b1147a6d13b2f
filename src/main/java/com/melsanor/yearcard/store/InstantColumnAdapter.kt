/*
 * Lets SQLDelight store Instant columns as Long epoch milliseconds and read them back.
 */
package com.melsanor.yearcard.store

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

object InstantColumnAdapter : ColumnAdapter<Instant, Long> {
  override fun decode(databaseValue: Long) = Instant.ofEpochMilli(databaseValue)
  /**
   * Anything finer than a millisecond is dropped, so a stored Instant may read back slightly
   * earlier.
   */
  override fun encode(value: Instant) = value.toEpochMilli()
}
