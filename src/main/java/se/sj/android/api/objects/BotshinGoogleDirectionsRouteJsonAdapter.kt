package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinGoogleDirectionsRouteJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GoogleDirectionsRoute>("KotshiJsonAdapter(GoogleDirectionsRoute)") {
    private val googleDirectionsPolylineAdapter: JsonAdapter<GoogleDirectionsPolyline> = moshi.adapter(GoogleDirectionsPolyline::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("overview_polyline")

    override fun toJson(writer: JsonWriter, value: GoogleDirectionsRoute?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("overview_polyline")
        googleDirectionsPolylineAdapter.toJson(writer, value.overviewPolyline)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleDirectionsRoute? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var overviewPolyline: GoogleDirectionsPolyline? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> overviewPolyline = googleDirectionsPolylineAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (overviewPolyline == null) {
            errorBuilder = errorBuilder.appendNullableError("overviewPolyline", "overview_polyline")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return GoogleDirectionsRoute(
            overviewPolyline = overviewPolyline!!
        )
    }
}
