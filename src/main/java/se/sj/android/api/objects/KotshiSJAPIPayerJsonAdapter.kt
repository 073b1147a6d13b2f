package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPIPayerJsonAdapter : NamedJsonAdapter<SJAPIPayer>("KotshiJsonAdapter(SJAPIPayer)") {
    private val options: JsonReader.Options = JsonReader.Options.of("payerType", "payingCustomer",
        "payingLoyaltyCard", "payingCustomerContract")

    override fun toJson(writer: JsonWriter, value: SJAPIPayer?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("payerType")
        writer.value(value.payerType)
        writer.name("payingCustomer")
        writer.value(value.payingCustomer)
        writer.name("payingLoyaltyCard")
        writer.value(value.payingLoyaltyCard)
        writer.name("payingCustomerContract")
        writer.value(value.payingCustomerContract)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIPayer? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var payerType: String? = null
        var payingCustomer: String? = null
        var payingLoyaltyCard: String? = null
        var payingCustomerContract: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payerType = reader.nextString()
                    }
                }

                1 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payingCustomer = reader.nextString()
                    }
                }

                2 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payingLoyaltyCard = reader.nextString()
                    }
                }

                3 -> {
                    // Unwrap nullable string and enum types.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payingCustomerContract = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown name, skip to next.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SJAPIPayer(
                payerType = payerType,
                payingCustomer = payingCustomer,
                payingLoyaltyCard = payingLoyaltyCard,
                payingCustomerContract = payingCustomerContract,
        )
    }
}
