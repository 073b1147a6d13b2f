/*
 * Stores Instant values as epoch milliseconds, so 1.5 s becomes 1500 and any finer precision is
 * lost.
 */
package se.sj.android.booking.store

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant

public object InstantColumnAdapter : ColumnAdapter<Instant, Long> {
    override fun decode(databaseValue: Long): Instant = Instant.ofEpochMilli(databaseValue)

    override fun encode(value: Instant): Long = value.toEpochMilli()
}
