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
class KotshiDepartureChangesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DepartureChanges>("KotshiJsonAdapter(DepartureChanges)") {
    private val sJAPIPricingTokenStringMapAdapter: JsonAdapter<Map<String, SJAPIPricingToken>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.javaObjectType, SJAPIPricingToken::class.javaObjectType))

    private val options: JsonReader.Options = JsonReader.Options.of("cartToken", "pricingTokens", "timetableToken")

    override fun toJson(writer: JsonWriter, value: DepartureChanges?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cartToken")
        writer.value(value.cartToken)
        writer.name("pricingTokens")
        sJAPIPricingTokenStringMapAdapter.toJson(writer, value.pricingTokens)
        writer.name("timetableToken")
        writer.value(value.timetableToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DepartureChanges? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var cartToken: String? = null
        var pricingTokens: Map<String, SJAPIPricingToken>? = null
        var timetableToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cartToken = reader.nextString()
                    }
                }
                1 -> pricingTokens = sJAPIPricingTokenStringMapAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        timetableToken = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (cartToken == null) {
            errorBuilder = errorBuilder.appendNullableError("cartToken")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return DepartureChanges(
            cartToken = cartToken!!,
            pricingTokens = pricingTokens,
            timetableToken = timetableToken
        )
    }
}
