/*
 * Stores a list of integers as one comma-separated text column and reads it back, so [3, 12]
 * becomes "3,12".
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter

val CATEGORIES_ADAPTER = object : ColumnAdapter<List<Int>, String> {
    // The empty check is needed because splitting "" yields one empty piece, which toInt would
    // reject; encoding an empty list gives "", so it round-trips.
    override fun decode(databaseValue: String) =
        if (databaseValue.isEmpty()) emptyList()
        else databaseValue.split(",").map { it.toInt() }

    override fun encode(value: List<Int>) = value.joinToString(separator = ",")
}
