/*
 * Stores a WithJsonValue as its source JSON text and, on read, pairs that same text with the value
 * parsed by the given Moshi adapter, so rows keep the exact stored string.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import com.squareup.moshi.JsonAdapter
import io.reactivex.exceptions.Exceptions
import java.io.IOException
import se.sj.android.api.objects.WithJsonValue

class WithJsonValueColumnAdapter<T : Any?>(private val jsonAdapter: JsonAdapter<T>) : ColumnAdapter<WithJsonValue<T>, String> {
    override fun decode(databaseValue: String): WithJsonValue<T> {
        try {
            // A null parse result fails the !! check with NullPointerException.
            return WithJsonValue.create(databaseValue, jsonAdapter.fromJson(databaseValue)!!)
        } catch (e: IOException) {
            // RxJava's propagate rethrows the checked IOException wrapped in an unchecked
            // exception.
            throw Exceptions.propagate(e)
        }
    }

    override fun encode(value: WithJsonValue<T>): String {
        // Writes the kept source text, not a fresh serialization of the value.
        return value.sourceData()
    }
}
