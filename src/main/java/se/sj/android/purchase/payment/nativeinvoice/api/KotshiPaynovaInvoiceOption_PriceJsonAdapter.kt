package se.sj.android.purchase.payment.nativeinvoice.api

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiPaynovaInvoiceOption_PriceJsonAdapter() :
    NamedJsonAdapter<PaynovaInvoiceOption.Price>("KotshiJsonAdapter(PaynovaInvoiceOption.Price)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalPrice", "invoiceFee", 
         "monthlyAmount", 
        "totalAmount", 
        "totalAmountPerMonth", 
        "totalPricePerMonth", 
        "monthlyPrice", 
        "administrationFee"
    )

    override fun toJson(writer: JsonWriter, value: PaynovaInvoiceOption.Price?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("totalPrice")
        writer.value(value.totalPrice)
        writer.name("invoiceFee")
        writer.value(value.invoiceFee)
        writer.name("monthlyAmount")
        writer.value(value.monthlyAmount)
        writer.name("totalAmount")
        writer.value(value.totalAmount)
        writer.name("totalAmountPerMonth")
        writer.value(value.totalAmountPerMonth)
        writer.name("totalPricePerMonth")
        writer.value(value.totalPricePerMonth)
        writer.name("monthlyPrice")
        writer.value(value.monthlyPrice)
        writer.name("administrationFee")
        writer.value(value.administrationFee)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaynovaInvoiceOption.Price? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaynovaInvoiceOption.Price>()
        reader.beginObject()
        var totalPriceIn: String? = null
        var invoiceFeeIn: String? = null
        var monthlyAmountIn: String? = null
        var totalAmountIn: String? = null
        var totalAmountPerMonthIn: String? = null
        var totalPricePerMonthIn: String? = null
        var monthlyPriceIn: String? = null
        var administrationFeeIn: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    totalPriceIn = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    invoiceFeeIn = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    monthlyAmountIn = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    totalAmountIn = reader.nextString()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    totalAmountPerMonthIn = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    totalPricePerMonthIn = reader.nextString()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    monthlyPriceIn = reader.nextString()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    administrationFeeIn = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaynovaInvoiceOption.Price(totalPriceIn, invoiceFeeIn, monthlyAmountIn, totalAmountIn,
                totalAmountPerMonthIn, totalPricePerMonthIn, monthlyPriceIn, administrationFeeIn)
    }
}
