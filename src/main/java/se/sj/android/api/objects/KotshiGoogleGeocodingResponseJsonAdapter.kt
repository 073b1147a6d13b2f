/*
 * Converts between a JSON object and GoogleGeocodingResponse, reading "status" as a string and
 * "results" as an ImmutableList of GeocodingResult through an adapter obtained from Moshi.
 * fromJson stores each known key in a local and skips unknown keys. After the object ends, it
 * requires both values to be non-null, gathers every failure into one message and throws with the
 * reader path appended. toJson writes both keys in a fixed order.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JSON Moshi adapter for [GoogleGeocodingResponse]. */
class KotshiGoogleGeocodingResponseJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<GoogleGeocodingResponse>("KotshiJsonAdapter(GoogleGeocodingResponse)") {
    /**
     * The requested type is ImmutableList rather than List, so the Moshi instance must be able to
     * supply an adapter for that collection type; the lookup runs when this adapter is
     * constructed.
     */
    private val resultsAdapter: JsonAdapter<ImmutableList<GeocodingResult>> = moshi
            .adapter(
                    Types.newParameterizedType(ImmutableList::class.java, GeocodingResult::class.java),
        emptySet(),
        "results"
    )
    /**
     * Positions match the when branches in fromJson: 0 is "status" and 1 is "results".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "results")

    override fun toJson(writer: JsonWriter, value: GoogleGeocodingResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("status")
        writer.value(value.status)
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleGeocodingResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GoogleGeocodingResponse>()
        var status: String? = null
        var results: ImmutableList<GeocodingResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped, so status stays null and is reported as missing after
                // the loop.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else status = reader.nextString()
                // A JSON null here lets the list adapter return null, which also ends in the
                // missing-field error.
                1 -> results = resultsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (status == null) error = error.appendNullableError("status")
        if (results == null) error = error.appendNullableError("results")
        // The path is read after endObject, so it points at this object within the document being
        // parsed.
        if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        return GoogleGeocodingResponse(
            status = status!!,
            results = results!!
        )
    }
}
