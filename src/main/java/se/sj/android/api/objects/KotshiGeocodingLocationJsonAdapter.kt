/*
 * Converts GeocodingLocation, a pair of doubles "lat" and "lng", to and from JSON. The properties
 * are primitive doubles and cannot be null. Reading therefore tracks presence with separate latSet
 * and lngSet flags, then throws one JsonDataException naming every coordinate that never received
 * a number.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGeocodingLocationJsonAdapter : NamedJsonAdapter<GeocodingLocation>("KotshiJsonAdapter(GeocodingLocation)") {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    override fun toJson(writer: JsonWriter, value: GeocodingLocation?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("lat")
            .value(value.lat)
            .name("lng")
            .value(value.lng)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GeocodingLocation? {
        var lat: Double = 0.0
        var lng: Double = 0.0
        // The flags, not the values, decide presence, because 0.0 is a valid coordinate:
        // {"lat":0,"lng":0} sets both flags and yields (0.0, 0.0), while {"lat":0} fails for lng.
        var latSet = false
        var lngSet = false

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GeocodingLocation?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null coordinate is skipped without setting its flag, so it is rejected the
                    // same as a missing one.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // nextDouble consumes a number token; Moshi also parses a numeric string here
                    // and throws if the token is neither.
                    lat = reader.nextDouble()
                    latSet = true
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    lng = reader.nextDouble()
                    lngSet = true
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
        if (!latSet) {
            result = result.appendNullableError("lat")
        }
        if (!lngSet) {
            result = result.appendNullableError("lng")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GeocodingLocation(
            lat = lat,
            lng = lng
        )
    }
}
