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
class KotshiCustomerLoyaltyCardJsonAdapter : NamedJsonAdapter<CustomerLoyaltyCard>("KotshiJsonAdapter(CustomerLoyaltyCard)") {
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
            errorBuilder = errorBuilder.appendNullableError("number")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return CustomerLoyaltyCard(
            number = number!!
        )
    }
}
