package se.sj.android.api.objects

import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.melsanor.apputils.botshin.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"],
    comments = "https://github.com/ansman/botshin"
)
class BotshinGeocodingLocationJsonAdapter : NamedJsonAdapter<GeocodingLocation>("BotshinJsonAdapter(GeocodingLocation)") {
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
            missingProperty = appendNullableError(missingProperty, "lat")
        } else {
            lat = lat_c
        }
        val lng_c = lng_
        if (lng_c == null) {
            missingProperty = appendNullableError(missingProperty, "lng")
        } else {
            lng = lng_c
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GeocodingLocation(lat!!, lng!!)
    }
}
