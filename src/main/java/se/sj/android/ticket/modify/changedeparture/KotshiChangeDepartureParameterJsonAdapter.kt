package se.sj.android.ticket.modify.changedeparture

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.sj.android.api.parameters.PlacementParameter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiChangeDepartureParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ChangeDepartureParameter>("KotshiJsonAdapter(ChangeDepartureParameter)") {
    private val placementParameterListAdapter: JsonAdapter<List<PlacementParameter>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlacementParameter::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("priceToken", "cartToken", "placements")

    override fun fromJson(reader: JsonReader): ChangeDepartureParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ChangeDepartureParameter>()
        var priceToken: String? = null
        var cartToken: String? = null
        var placements: List<PlacementParameter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    priceToken = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    cartToken = reader.nextString()
                }
                2 -> placements = placementParameterListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (priceToken == null) {
            errorBuilder = errorBuilder.appendNullableError("priceToken")
        }
        if (placements == null) {
            errorBuilder = errorBuilder.appendNullableError("placements")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ChangeDepartureParameter(
            priceToken = priceToken!!,
            cartToken = cartToken,
            placements = placements!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeDepartureParameter?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("priceToken")
            writer.value(value.priceToken)
            writer.name("cartToken")
            writer.value(value.cartToken)
            writer.name("placements")
            placementParameterListAdapter.toJson(writer, value.placements)
            writer.endObject()
        }
    }
}
