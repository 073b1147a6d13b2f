/*
 * Converts between a JSON object and GoogleDirectionsRoute, which has one required field:
 * "overview_polyline", mapped to overviewPolyline and parsed by a polyline adapter from Moshi.
 * Reading skips unknown keys. If the polyline is absent or its adapter returns null, reading
 * throws a JsonDataException. Writing always emits that single key.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JSON Moshi adapter for [GoogleDirectionsRoute]. */
class KotshiGoogleDirectionsRouteJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<GoogleDirectionsRoute>("KotshiJsonAdapter(GoogleDirectionsRoute)") {
    /**
     * Looked up once from the Moshi instance passed to the constructor; both reading and writing
     * of the nested polyline go through it.
     */
    private val overviewPolylineAdapter: JsonAdapter<GoogleDirectionsPolyline> = moshi.adapter(
        GoogleDirectionsPolyline::class.java,
        emptySet(),
        "overviewPolyline"
    )
    /**
     * Only one name is known, so selectName yields 0 for "overview_polyline" and -1 for every
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("overview_polyline")

    override fun toJson(writer: JsonWriter, value: GoogleDirectionsRoute?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("overview_polyline")
        overviewPolylineAdapter.toJson(writer, value.overviewPolyline)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleDirectionsRoute? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GoogleDirectionsRoute>()
        var overviewPolyline: GoogleDirectionsPolyline? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter may return null for a JSON null, which is treated the same as
                // a missing key below.
                0 -> overviewPolyline = overviewPolylineAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        // The JSON key differs from the property name, so both are passed and the error message
        // can name each of them.
        if (overviewPolyline == null) error = error.appendNullableError("overviewPolyline", "overview_polyline")
        if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        return GoogleDirectionsRoute(
            overviewPolyline = overviewPolyline!!
        )
    }
}
