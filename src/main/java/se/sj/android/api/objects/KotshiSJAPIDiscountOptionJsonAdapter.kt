package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiSJAPIDiscountOptionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIDiscountOption>("KotshiJsonAdapter(SJAPIDiscountOption)") {
    private val sJAPIVariantAdapter: JsonAdapter<SJAPIVariant> =
            moshi.adapter(SJAPIVariant::class.java)

    private val sJAPIComponentAdapter: JsonAdapter<SJAPIComponent> =
            moshi.adapter(SJAPIComponent::class.java)

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

    private val optionLocationAdapter: JsonAdapter<OptionLocation> =
            moshi.adapter(OptionLocation::class.java)

    private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
            moshi.adapter(
                    Types.newParameterizedType(ImmutableList::class.java, String::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("variant", "component", "price",
        "type", "location", "producerId", "externalTicketNumbers")

    public override fun toJson(writer: JsonWriter, value: SJAPIDiscountOption?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("variant")
        sJAPIVariantAdapter.toJson(writer, value.variant)
        writer.name("component")
        sJAPIComponentAdapter.toJson(writer, value.component)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("type")
        writer.value(value.type)
        writer.name("location")
        optionLocationAdapter.toJson(writer, value.location)
        writer.name("producerId")
        writer.value(value.producerId)
        writer.name("externalTicketNumbers")
        stringImmutableListAdapter.toJson(writer, value.externalTicketNumbers)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIDiscountOption? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPIDiscountOption>()

        reader.beginObject()
        var variant: SJAPIVariant? = null
        var component: SJAPIComponent? = null
        var price: Price? = null
        var type: String? = null
        var location: OptionLocation? = null
        var producerId: String? = null
        var externalTicketNumbers: ImmutableList<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> variant = sJAPIVariantAdapter.fromJson(reader)
                1 -> component = sJAPIComponentAdapter.fromJson(reader)
                2 -> price = priceAdapter.fromJson(reader)
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            type = reader.nextString()
                        }
                4 -> location = optionLocationAdapter.fromJson(reader)
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            producerId = reader.nextString()
                        }
                6 -> externalTicketNumbers = stringImmutableListAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var message: StringBuilder? = null
        if (variant == null) {
            message = message.appendNullableError("variant")
        }
        if (component == null) {
            message = message.appendNullableError("component")
        }
        if (price == null) {
            message = message.appendNullableError("price")
        }
        if (type == null) {
            message = message.appendNullableError("type")
        }
        if (producerId == null) {
            message = message.appendNullableError("producerId")
        }
        if (message != null) {
            message.append(" (at path ").append(reader.path).append(')').toString().let {
                throw JsonDataException(it)
            }
        }

        return SJAPIDiscountOption(variant!!, component!!, price!!, type!!,
            location,producerId!!, externalTicketNumbers)
    }
}
