/*
 * Converts DisruptionInterval to and from a JSON object with two string members, "from" and "to".
 * Reading walks the object's members in any order and collects them in nullable locals. After the
 * object is closed, it reports every missing member in a single JsonDataException before building
 * the value. Writing emits both members in a fixed order.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDisruptionIntervalJsonAdapter : NamedJsonAdapter<DisruptionInterval>("KotshiJsonAdapter(DisruptionInterval)") {
    /**
     * The order of names here fixes the indexes selectName returns below, so 0 is "from" and 1 is
     * "to"; reordering or adding names must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    override fun toJson(writer: JsonWriter, value: DisruptionInterval?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("from")
            .value(value.from)
            .name("to")
            .value(value.to)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DisruptionInterval? {
        var from: String? = null
        var to: String? = null

        // A null in place of the whole object yields null, not an error, so required members are
        // only checked when an object is present.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<DisruptionInterval?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed and ignored, so it counts as absent; with duplicate
                    // keys the last non-null value wins, so {"from":"a","from":null} keeps "a".
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    from = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    to = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: StringBuilder? = null
        if (from == null) {
            result = result.appendNullableError("from")
        }
        if (to == null) {
            result = result.appendNullableError("to")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return DisruptionInterval(
            from = from!!,
            to = to!!
        )
    }
}
