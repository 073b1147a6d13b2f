/*
 * Stores any non-null object as JSON text, using the given Moshi adapter to write and to parse.
 */
package com.melsanor.apputils.persistence.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.sqldelight.ColumnAdapter

class MoshiColumnAdapter<T : Any>(
        private val jsonAdapter: JsonAdapter<T>
) : ColumnAdapter<T, String> {
    /**
     * A stored JSON null parses to null and is rejected here with an IllegalArgumentException.
     */
    override fun decode(databaseValue: String): T = requireNotNull(jsonAdapter.fromJson(databaseValue)) { IllegalArgumentException("Null value produced from $databaseValue") }
    override fun encode(value: T): String = jsonAdapter.toJson(value)
}
