/*
 * Moshi adapter storing an IntRange as an object whose from and to bounds are decimal strings, and
 * reading such objects back, with JSON null mapping to null.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlin.ranges.IntRange
import se.sj.android.api.nextStringOrNull

//TODO IntRange.Companion.EMPTY for null values?
object IntRangeJsonAdapter : JsonAdapter<IntRange>() {
    override fun toJson(writer: JsonWriter, value: IntRange?) {
        when (value) {
            null -> writer.nullValue()
            else -> {
                writer.beginObject()
                // Uses endInclusive as to, so 3..7 is written as {"from":"3","to":"7"} and reads
                // back as the same range.
                writer.name("from").value(value.first.toString())
                writer.name("to").value(value.endInclusive.toString())
                writer.endObject()
            }
        }
    }

    override fun fromJson(reader: JsonReader) =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
        } else {
            reader.beginObject()
            var from: String? = null
            var to: String? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "from" -> from = reader.nextStringOrNull()
                    "to" -> to = reader.nextStringOrNull()
                    else -> reader.skipValue()
                }
            }
            // Both bounds or neither: {} yields null, only one present throws
            // IllegalArgumentException from require, and a non-numeric bound throws
            // NumberFormatException from toInt. Unknown names were skipped in the loop.
            val result = if (from != null || to != null) {
                require(from != null) { "from was null" }
                require(to != null) { "to was null" }
                from.toInt()..to.toInt()
            } else {
                null
            }
            // The object is closed only after the result is built, so a failing require leaves the
            // reader inside it.
            reader.endObject()
            result
        }
}
