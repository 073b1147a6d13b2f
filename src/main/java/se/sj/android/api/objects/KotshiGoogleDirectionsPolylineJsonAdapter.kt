/*
 * Converts GoogleDirectionsPolyline, an object with a single required string member "points", to
 * and from JSON. fromJson skips unknown members and nulls. It throws JsonDataException with the
 * reader's path if no non-null "points" string was found. toJson writes the one member.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGoogleDirectionsPolylineJsonAdapter : NamedJsonAdapter<GoogleDirectionsPolyline>("KotshiJsonAdapter(GoogleDirectionsPolyline)") {
    private val options: JsonReader.Options = JsonReader.Options.of("points")

    override fun toJson(writer: JsonWriter, value: GoogleDirectionsPolyline?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("points")
            .value(value.points)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleDirectionsPolyline? {
        var points: String? = null

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GoogleDirectionsPolyline?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"points":null} and {} are handled alike: both leave points null and end in
                    // the exception below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // The text is stored unchanged, with no decoding here; Moshi's nextString also
                    // accepts a number token and returns its text.
                    points = reader.nextString()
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
        if (points == null) {
            result = result.appendNullableError("points")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GoogleDirectionsPolyline(
            points = points!!
        )
    }
}
