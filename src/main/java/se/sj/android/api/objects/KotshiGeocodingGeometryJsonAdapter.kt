/*
 * Converts GeocodingGeometry to and from a JSON object. Its "location" member is handed to a
 * GeocodingLocation adapter obtained from Moshi, and its "location_type" member is read as a plain
 * string. Members may come in any order and unknown ones are skipped. Both properties are
 * required, and after the closing brace one JsonDataException reports all that are missing.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGeocodingGeometryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GeocodingGeometry>("KotshiJsonAdapter(GeocodingGeometry)") {
    private val locationAdapter: JsonAdapter<GeocodingLocation> = moshi.adapter<GeocodingLocation>(GeocodingLocation::class.java, emptySet(),
        "location")
    private val options: JsonReader.Options = JsonReader.Options.of("location", "location_type")

    override fun toJson(writer: JsonWriter, value: GeocodingGeometry?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("location_type")
            .value(value.locationType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GeocodingGeometry? {
        var location: GeocodingLocation? = null
        var locationType: String? = null

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GeocodingGeometry?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested object, or a null token, goes to the delegate without a check; if the
                // delegate returns null, location stays null and is reported below.
                0 -> location = locationAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // A repeated "location_type" key overwrites the earlier string, while a
                    // repeated null leaves it in place.
                    locationType = reader.nextString()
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
        if (location == null) {
            result = result.appendNullableError("location")
        }
        if (locationType == null) {
            result = result.appendNullableError("locationType", "location_type")
        }
        // The path is read after endObject, so the message locates this object as a whole rather
        // than a member inside it.
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GeocodingGeometry(
            location = location!!,
            locationType = locationType!!
        )
    }
}
