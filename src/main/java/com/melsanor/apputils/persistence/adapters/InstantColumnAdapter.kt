/*
 * Stores instants as epoch milliseconds in an integer column, so encode drops any sub-millisecond
 * part and round trips lose it.
 */
package com.melsanor.apputils.persistence.adapters

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

object InstantColumnAdapter : ColumnAdapter<Instant, Long> {
    override fun decode(databaseValue: Long): Instant = Instant.ofEpochMilli(databaseValue)
    override fun encode(value: Instant): Long = value.toEpochMilli()
}
