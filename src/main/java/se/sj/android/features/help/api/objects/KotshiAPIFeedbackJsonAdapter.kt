/*
 * Converts APIFeedback to and from JSON with Moshi, where the single Created key holds a Boolean.
 * fromJson skips unknown keys and requires Created to be present and non-null, else it throws
 * JsonDataException with the reader path.
 */
package se.sj.android.features.help.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAPIFeedbackJsonAdapter : NamedJsonAdapter<APIFeedback>("KotshiJsonAdapter(APIFeedback)") {

    /**
     * selectName returns 0 for Created and -1 for any other name.
     */
    private val options = JsonReader.Options.of("Created")

    override fun toJson(writer: JsonWriter, value: APIFeedback?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
            .name("Created")
            .value(value.created)
            .endObject()
    }

    override fun fromJson(reader: JsonReader): APIFeedback? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<APIFeedback>()
        }

        var created: Boolean = false
        // created is primitive, so created_set is what tells a missing or null Created apart from
        // false.
        var created_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    created = reader.nextBoolean()
                    created_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (!created_set) error = error.appendNullableError("created", "Created")
        if (error != null) {
            // The path is read after endObject, so it points at the feedback object.
            throw JsonDataException((error!!.append(" (at path ").append(reader.path).append(')').toString()))
        }
        return APIFeedback(
            created = created
        )
    }
}
