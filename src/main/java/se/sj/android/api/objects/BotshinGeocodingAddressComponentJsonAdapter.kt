package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinGeocodingAddressComponentJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<GeocodingAddressComponent>("KotshiJsonAdapter(GeocodingAddressComponent)") {
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of(
        "long_name",
        "short_name",
        "types"
    )

    override fun toJson(writer: JsonWriter, value: GeocodingAddressComponent?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("long_name")
            value(value.longName)
            name("short_name")
            value(value.shortName)
            name("types")
            stringListAdapter.toJson(this, value.types)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): GeocodingAddressComponent? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var longName_: String? = null
        var longName: String? = null
        var shortName_: String? = null
        var shortName: String? = null
        var types_: List<String>? = null
        var types: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === NULL) reader.skipValue() else longName_ = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === NULL) reader.skipValue() else shortName_ = reader.nextString()
                }
                2 -> {
                    types_ = stringListAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        longName = longName_
        if (longName == null) {
            missingProperty = missingProperty.appendNullableError("longName", "long_name")
        }
        shortName = shortName_
        if (shortName == null) {
            missingProperty = missingProperty.appendNullableError("shortName", "short_name")
        }
        types = types_
        if (types == null) {
            missingProperty = missingProperty.appendNullableError("types")
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GeocodingAddressComponent(longName!!, shortName!!, types!!)
    }
}
