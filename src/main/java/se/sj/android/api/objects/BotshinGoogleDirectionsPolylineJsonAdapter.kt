package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinGoogleDirectionsPolylineJsonAdapter : NamedJsonAdapter<GoogleDirectionsPolyline>("KotshiJsonAdapter(GoogleDirectionsPolyline)") {
    private val options: JsonReader.Options = JsonReader.Options.of("points")

    override fun toJson(writer: JsonWriter, value: GoogleDirectionsPolyline?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("points")
            value(value.points)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): GoogleDirectionsPolyline? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var points_: String? = null
        var points: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === NULL) reader.skipValue() else points_ = reader.nextString()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        points = points_
        if (points == null) {
            missingProperty = missingProperty.appendNullableError("points")
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GoogleDirectionsPolyline(points!!)
    }
}
