/*
 * Converts GeocodingResult to and from a JSON object with a "place_id" string and three delegated
 * members. "address_components" and "types" are ImmutableList values, and "geometry" is a
 * GeocodingGeometry, each read and written through an adapter fetched from Moshi at construction.
 * fromJson accepts members in any order and skips unknown ones. After closing the object it
 * requires all four, listing every absent one in one JsonDataException. toJson writes place_id,
 * address_components, types and geometry in that order.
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

class KotshiGeocodingResultJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GeocodingResult>("KotshiJsonAdapter(GeocodingResult)") {
    /**
     * Types.newParameterizedType builds the full generic type
     * ImmutableList<GeocodingAddressComponent>, and the lookup happens once, here. A Moshi
     * instance without an adapter for that type makes construction fail rather than parsing.
     */
    private val addressComponentsAdapter: JsonAdapter<ImmutableList<GeocodingAddressComponent>> = moshi.adapter<ImmutableList<GeocodingAddressComponent>>(Types.newParameterizedType(
        ImmutableList::class.java, GeocodingAddressComponent::class.java), emptySet(), "addressComponents")
    private val typesAdapter: JsonAdapter<ImmutableList<String>> = moshi.adapter<ImmutableList<String>>(Types.newParameterizedType(
        ImmutableList::class.java, String::class.java), emptySet(), "types")
    private val geometryAdapter: JsonAdapter<GeocodingGeometry> = moshi.adapter<GeocodingGeometry>(GeocodingGeometry::class.java, emptySet(),
        "geometry")
    /**
     * Index 0 is place_id, 1 address_components, 2 types and 3 geometry, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("place_id", "address_components", "types", "geometry")

    override fun toJson(writer: JsonWriter, value: GeocodingResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("place_id")
            .value(value.placeId)
            .name("address_components")
        addressComponentsAdapter.toJson(writer, value.addressComponents)
        writer.name("types")
        typesAdapter.toJson(writer, value.types)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GeocodingResult? {
        var placeId: String? = null
        var addressComponents: ImmutableList<GeocodingAddressComponent>? = null
        var types: ImmutableList<String>? = null
        var geometry: GeocodingGeometry? = null

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GeocodingResult?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null place_id is consumed and skipped, so it later fails as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    placeId = reader.nextString()
                }
                // The three delegated members hand their token, null included, to their adapters
                // and store the result even when it is null; a later duplicate key replaces an
                // earlier value.
                1 -> addressComponents = addressComponentsAdapter.fromJson(reader)
                2 -> types = typesAdapter.fromJson(reader)
                3 -> geometry = geometryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: StringBuilder? = null
        if (placeId == null) {
            result = result.appendNullableError("placeId", "place_id")
        }
        if (addressComponents == null) {
            result = result.appendNullableError("addressComponents", "address_components")
        }
        if (types == null) {
            result = result.appendNullableError("types")
        }
        if (geometry == null) {
            result = result.appendNullableError("geometry")
        }
        // For example, input with only place_id and geometry collects errors for addressComponents
        // and types and throws once, so the caller sees both problems together.
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GeocodingResult(
            placeId = placeId!!,
            addressComponents = addressComponents!!,
            types = types!!,
            geometry = geometry!!
        )
    }
}
