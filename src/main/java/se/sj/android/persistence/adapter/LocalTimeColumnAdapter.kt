/*
 * Stores LocalTime as ISO text through toString and parse.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalTime

object LocalTimeColumnAdapter : ColumnAdapter<LocalTime, String> {
    override fun decode(databaseValue: String): LocalTime {
        return LocalTime.parse(databaseValue)
    }

    override fun encode(value: LocalTime): String {
        // toString drops zero seconds, so 09:30 and 09:30:15 differ in length; parse accepts both
        // forms.
        return value.toString()
    }
}
