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
class BotshinCustomerLoyaltyCardJsonAdapter : NamedJsonAdapter<CustomerLoyaltyCard>("BotshinJsonAdapter(CustomerLoyaltyCard)") {
    private val options: JsonReader.Options = JsonReader.Options.of("number")

    override fun toJson(writer: JsonWriter, value: CustomerLoyaltyCard?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("number")
        writer.value(value.number)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerLoyaltyCard? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        number = reader.nextString()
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
        if (number == null) {
            errorBuilder = BotshinUtils.appendNullableError(errorBuilder, "number")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return CustomerLoyaltyCard(
            number = number!!
        )
    }
}
