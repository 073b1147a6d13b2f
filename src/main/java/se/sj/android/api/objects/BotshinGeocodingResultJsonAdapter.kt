package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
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
class BotshinGeocodingResultJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<GeocodingResult>("KotshiJsonAdapter(GeocodingResult)") {
    private val geocodingAddressComponentImmutableListAdapter: JsonAdapter<ImmutableList<GeocodingAddressComponent>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, GeocodingAddressComponent::class.java))

    private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

    private val geocodingGeometryAdapter: JsonAdapter<GeocodingGeometry> =
        moshi.adapter(GeocodingGeometry::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of(
        "place_id",
        "address_components",
        "types",
        "geometry"
    )

    override fun toJson(writer: JsonWriter, value: GeocodingResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("place_id")
            value(value.placeId)
            name("address_components")
            geocodingAddressComponentImmutableListAdapter.toJson(this, value.addressComponents)
            name("types")
            stringImmutableListAdapter.toJson(this, value.types)
            name("geometry")
            geocodingGeometryAdapter.toJson(this, value.geometry)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): GeocodingResult? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var placeId_: String? = null
        var placeId: String? = null
        var addressComponents_: ImmutableList<GeocodingAddressComponent>? = null
        var addressComponents: ImmutableList<GeocodingAddressComponent>? = null
        var types_: ImmutableList<String>? = null
        var types: ImmutableList<String>? = null
        var geometry_: GeocodingGeometry? = null
        var geometry: GeocodingGeometry? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === NULL) reader.skipValue() else placeId_ = reader.nextString()
                }
                1 -> {
                    addressComponents_ = geocodingAddressComponentImmutableListAdapter.fromJson(reader)
                }
                2 -> {
                    types_ = stringImmutableListAdapter.fromJson(reader)
                }
                3 -> {
                    geometry_ = geocodingGeometryAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        placeId = placeId_
        if (placeId == null) {
            missingProperty = missingProperty.appendNullableError("placeId", "place_id")
        }
        addressComponents = addressComponents_
        if (addressComponents == null) {
            missingProperty = missingProperty.appendNullableError("addressComponents", "address_components")
        }
        types = types_
        if (types == null) {
            missingProperty = missingProperty.appendNullableError("types")
        }
        geometry = geometry_
        if (geometry == null) {
            missingProperty = missingProperty.appendNullableError("geometry")
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return GeocodingResult(placeId!!, addressComponents!!, types!!, geometry!!)
    }
}
