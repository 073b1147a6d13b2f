package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinGoogleDirectionsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GoogleDirectionsResponse>("KotshiJsonAdapter(GoogleDirectionsResponse)") {
    private val googleDirectionsRouteListAdapter: JsonAdapter<List<GoogleDirectionsRoute>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GoogleDirectionsRoute::class.javaObjectType))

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
        googleDirectionsRouteListAdapter.toJson(writer, value.routes)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleDirectionsResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var status: String? = null
        var routes: List<GoogleDirectionsRoute>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status = reader.nextString()
                    }
                }
                1 -> routes = googleDirectionsRouteListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (status == null) {
            errorBuilder = errorBuilder.appendNullableError("status")
        }
        if (routes == null) {
            errorBuilder = errorBuilder.appendNullableError("routes")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return GoogleDirectionsResponse(
            status = status!!,
            routes = routes!!
        )
    }
}
