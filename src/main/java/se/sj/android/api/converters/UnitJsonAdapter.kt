/*
 * Reads and writes Unit as an empty JSON object. JSON null maps to a null result, and a null value
 * is written as JSON null.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * A [JsonAdapter] for [Unit].
 */
object UnitJsonAdapter : JsonAdapter<Unit>() {

    override fun fromJson(reader: JsonReader): Unit? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
        } else {
            // Only an empty object is accepted, because endObject throws if the object has any
            // member; the Unit returned by endObject is the method's result.
            reader.beginObject()
            reader.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: Unit?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.endObject()
        }
    }

}
