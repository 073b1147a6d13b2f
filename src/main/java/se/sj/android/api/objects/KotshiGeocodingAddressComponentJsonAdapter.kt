/*
 * Converts GeocodingAddressComponent between Kotlin and JSON, mapping the snake_case members
 * "long_name" and "short_name" to longName and shortName. The "types" array is delegated to a
 * List<String> adapter from Moshi. fromJson fills one nullable local per property while walking
 * the object, then checks all three together, so a single JsonDataException lists every missing
 * one along with the reader's path. toJson writes the three members in a fixed order.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGeocodingAddressComponentJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GeocodingAddressComponent>("KotshiJsonAdapter(GeocodingAddressComponent)") {
    private val typesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "types")
    /**
     * Indexes follow this order: 0 long_name, 1 short_name, 2 types; keys must match exactly, so a
     * "longName" key in the input falls to the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("long_name", "short_name", "types")

    override fun toJson(writer: JsonWriter, value: GeocodingAddressComponent?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("long_name")
            .value(value.longName)
            .name("short_name")
            .value(value.shortName)
            .name("types")
        typesAdapter.toJson(writer, value.types)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GeocodingAddressComponent? {
        var longName: String? = null
        var shortName: String? = null
        var types: List<String>? = null

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GeocodingAddressComponent?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Skipping a null leaves longName unset, so {"long_name":null} fails the same
                    // way as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    longName = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    shortName = reader.nextString()
                }
                // The array, or a null token, goes to the delegate unchecked; a null result leaves
                // types unset and is reported below.
                2 -> types = typesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: StringBuilder? = null
        if (longName == null) {
            // The second argument supplies the JSON name next to the Kotlin name so the error can
            // refer to both; "types" passes only one because the two names are the same.
            result = result.appendNullableError("longName", "long_name")
        }
        if (shortName == null) {
            result = result.appendNullableError("shortName", "short_name")
        }
        if (types == null) {
            result = result.appendNullableError("types")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GeocodingAddressComponent(
            longName = longName!!,
            shortName = shortName!!,
            types = types!!
        )
    }
}
