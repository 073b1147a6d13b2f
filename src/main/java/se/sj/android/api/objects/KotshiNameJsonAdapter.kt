/*
 * Converts between a JSON object with "firstName" and "lastName" keys and Name, whose properties
 * are first and last. Both values are optional. A missing key or JSON null leaves the property
 * null, and no error is raised.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/** JSON Moshi adapter for [Name]. */
class KotshiNameJsonAdapter()
  : NamedJsonAdapter<Name>("KotshiJsonAdapter(Name)") {
    /**
     * Position 0 is "firstName" and position 1 is "lastName", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName")

    override fun toJson(writer: JsonWriter, value: Name?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("firstName")
        writer.value(value.first)
        writer.name("lastName")
        writer.value(value.last)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Name? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Name>()
        var first: String? = null
        var last: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Consuming the null is needed to advance the reader; the local keeps its null
                // start value.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else first = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else last = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Name(
            first = first,
            last = last
        )
    }
}
