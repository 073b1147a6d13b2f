package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinGeocodingGeometryJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<GeocodingGeometry>("KotshiJsonAdapter(GeocodingGeometry)") {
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
            missingProperty = missingProperty.appendNullableError("location")
        }
        locationType = locationType_
        if (locationType == null) {
            missingProperty = missingProperty.appendNullableError("locationType", "location_type")
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GeocodingGeometry(location_!!, locationType!!)
    }
}
