package com.melsanor.apputils.persistence.adapters

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery

/**
 * A [ColumnAdapter] converting temporal objects to strings that can be stored in the database.
 */
open class DateStringColumnAdapter<T : TemporalAccessor>(
    private val formatter: DateTimeFormatter,
    private val temporalQuery: TemporalQuery<T>
) : ColumnAdapter<T, String> {
    /**
     * Throws DateTimeParseException when the stored text does not match the formatter or lacks
     * fields the query needs.
     */
    override fun decode(databaseValue: String): T = formatter.parse(databaseValue, temporalQuery)
    /**
     * Encoded values must carry every field the formatter prints, or formatting throws.
     */
    override fun encode(value: T): String = formatter.format(value)
}
