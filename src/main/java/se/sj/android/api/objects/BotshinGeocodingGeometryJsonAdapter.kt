package se.sj.android.api.objects

import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.melsanor.apputils.botshin.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"],
    comments = "https://github.com/ansman/botshin"
)
class BotshinGeocodingGeometryJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<GeocodingGeometry>("BotshinJsonAdapter(GeocodingGeometry)") {
    private val geocodingLocationAdapter: JsonAdapter<GeocodingLocation> =
        moshi.adapter(GeocodingLocation::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "location_type"
    )

    override fun toJson(writer: JsonWriter, value: GeocodingGeometry?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("location")
            geocodingLocationAdapter.toJson(this, value.location)
            name("location_type")
            value(value.locationType)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): GeocodingGeometry? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var location: GeocodingLocation? = null
        var locationType_: String? = null
        var locationType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = geocodingLocationAdapter.fromJson(reader)
                }
                1 -> {
                    if (reader.peek() === NULL) reader.skipValue() else locationType_ = reader.nextString()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val location_ = location
        if (location_ == null) {
            missingProperty = appendNullableError(missingProperty, "location")
        }
        locationType = locationType_
        if (locationType == null) {
            missingProperty = appendNullableError(missingProperty, "locationType", "location_type")
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GeocodingGeometry(location_!!, locationType!!)
    }
}
