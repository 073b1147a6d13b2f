/*
 * Stores ZonedDateTime values as text by handing both directions to DateUtils, so the stored
 * format is whatever its serializer and deserializer agree on.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import java.time.ZonedDateTime
import se.sj.android.util.DateUtils

object DateTimeColumnAdapter : ColumnAdapter<ZonedDateTime, String> {
    override fun decode(databaseValue: String): ZonedDateTime {
        return DateUtils.deserializeDateTime(databaseValue)
    }

    override fun encode(value: ZonedDateTime): String {
        return DateUtils.serialize(value)
    }
}
