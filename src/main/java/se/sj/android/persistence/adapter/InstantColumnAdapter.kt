/*
 * Stores Instant values as epoch milliseconds in an integer column.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

object InstantColumnAdapter : ColumnAdapter<Instant, Long> {
    override fun decode(databaseValue: Long): Instant {
        return Instant.ofEpochMilli(databaseValue)
    }

    override fun encode(value: Instant): Long {
        // Sub-millisecond parts are dropped, so an instant 1500 microseconds past the epoch is
        // stored as 1.
        return value.toEpochMilli()
    }
}
