package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
internal class KotshiSJAPIDiscountBookingJsonAdapter : NamedJsonAdapter<SJAPIDiscountBooking>("KotshiJsonAdapter(SJAPIDiscountBooking)") {
    private val options: JsonReader.Options = JsonReader.Options.of("shoppingCartToken")

    override fun toJson(writer: JsonWriter, value: SJAPIDiscountBooking?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("shoppingCartToken")
        writer.value(value.shoppingCartToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIDiscountBooking? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SJAPIDiscountBooking>()
        }
        reader.beginObject()
        var errors: StringBuilder? = null
        var shoppingCartToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else shoppingCartToken = reader.nextString()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (shoppingCartToken == null) {
            errors = errors.appendNullableError("shoppingCartToken")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIDiscountBooking(
                shoppingCartToken = shoppingCartToken!!
        )
    }

}
