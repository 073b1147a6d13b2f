/*
 * Converts between a JSON object and GoogleDirectionsResponse, reading "status" as a string and
 * passing "routes" to a list adapter from Moshi. Reading collects each field into a local and
 * skips unknown keys. It then checks both fields together, so any that are missing or null end in
 * one JsonDataException.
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

/** JSON Moshi adapter for [GoogleDirectionsResponse]. */
class KotshiGoogleDirectionsResponseJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<GoogleDirectionsResponse>("KotshiJsonAdapter(GoogleDirectionsResponse)") {
    /**
     * Looked up once, when the adapter is built, so each route element is converted by whatever
     * adapter the given Moshi instance supplies for GoogleDirectionsRoute.
     */
    private val routesAdapter: JsonAdapter<List<GoogleDirectionsRoute>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GoogleDirectionsRoute::class.java),
        emptySet(),
        "routes"
    )
    /**
     * selectName returns a position in this list, so 0 means "status" and 1 means "routes"; the
     * when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "routes")

    override fun toJson(writer: JsonWriter, value: GoogleDirectionsResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("status")
        writer.value(value.status)
        writer.name("routes")
        routesAdapter.toJson(writer, value.routes)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleDirectionsResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GoogleDirectionsResponse>()
        var status: String? = null
        var routes: List<GoogleDirectionsRoute>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is consumed but leaves status null, and the check after the loop
                // reports it as missing.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else status = reader.nextString()
                1 -> routes = routesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        // When both fields are absent, the calls append to the same builder, so a single message
        // lists "status" and "routes" before the reader path is added.
        if (status == null) error = error.appendNullableError("status")
        if (routes == null) error = error.appendNullableError("routes")
        if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        return GoogleDirectionsResponse(
            status = status!!,
            routes = routes!!
        )
    }
}
