package se.sj.android.api.objects

import com.melsanor.apputils.botshin.BotshinUtils
import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"],
        comments = "https://github.com/ansman/botshin"
)
internal class BotshinSJAPIDiscountBookingJsonAdapter : NamedJsonAdapter<SJAPIDiscountBooking>("BotshinJsonAdapter(SJAPIDiscountBooking)") {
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
            errors = BotshinUtils.appendNullableError(errors, "shoppingCartToken")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIDiscountBooking(
                shoppingCartToken = shoppingCartToken!!
        )
    }

}
