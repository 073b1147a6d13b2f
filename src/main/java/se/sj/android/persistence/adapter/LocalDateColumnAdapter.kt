/*
 * Stores LocalDate as ISO yyyy-MM-dd text written by toString and read by parse; with four-digit
 * years the text sorts chronologically.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate

object LocalDateColumnAdapter : ColumnAdapter<LocalDate, String> {
    override fun decode(databaseValue: String): LocalDate {
        return LocalDate.parse(databaseValue)
    }

    override fun encode(value: LocalDate): String {
        return value.toString()
    }
}
