/*
 * Stores any Moshi-serializable value as JSON text, using the adapter given at construction for
 * both reads and writes.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import com.squareup.moshi.JsonAdapter

class JsonColumnAdapter<T : Any>(private val mJsonAdapter: JsonAdapter<T>) : ColumnAdapter<T, String> {
    override fun decode(databaseValue: String): T {
        // A null parse result is rejected with IllegalArgumentException naming the stored text, so
        // decode never returns null.
        return mJsonAdapter.fromJson(databaseValue) ?: throw IllegalArgumentException("Null value produced from $databaseValue")
    }

    override fun encode(value: T): String {
        return mJsonAdapter.toJson(value)
    }
}
