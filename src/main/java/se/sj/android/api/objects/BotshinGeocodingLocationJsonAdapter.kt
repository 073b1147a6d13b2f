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
class BotshinGeocodingLocationJsonAdapter : NamedJsonAdapter<GeocodingLocation>("KotshiJsonAdapter(GeocodingLocation)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lat",
        "lng"
    )

    override fun toJson(writer: JsonWriter, value: GeocodingLocation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("lat")
            value(value.lat)
            name("lng")
            value(value.lng)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): GeocodingLocation? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var lat_: Double? = null
        var lat: Double? = null
        var lng_: Double? = null
        var lng: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === NULL) reader.skipValue() else lat_ = reader.nextDouble()
                }
                1 -> {
                    if (reader.peek() === NULL) reader.skipValue() else lng_ = reader.nextDouble()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val lat_c = lat_
        if (lat_c == null) {
            missingProperty = missingProperty.appendNullableError("lat")
        } else {
            lat = lat_c
        }
        val lng_c = lng_
        if (lng_c == null) {
            missingProperty = missingProperty.appendNullableError("lng")
        } else {
            lng = lng_c
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GeocodingLocation(lat!!, lng!!)
    }
}
