package se.sj.android.purchase.payment.nativeinvoice.api

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiPaynovaInvoiceOption_PaymentPlanRowJsonAdapter() :
    NamedJsonAdapter<PaynovaInvoiceOption.PaymentPlanRow>("KotshiJsonAdapter(PaynovaInvoiceOption.PaymentPlanRow)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "firstMonthAmount", 
        "followingMonthsAmount", 
        "labelAccessibilityLabel"
    )

    override fun toJson(writer: JsonWriter, value: PaynovaInvoiceOption.PaymentPlanRow?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("label")
        writer.value(value.label)
        writer.name("firstMonthAmount")
        writer.value(value.firstMonthAmount)
        writer.name("followingMonthsAmount")
        writer.value(value.followingMonthsAmount)
        writer.name("labelAccessibilityLabel")
        writer.value(value.labelAccessibilityLabel)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaynovaInvoiceOption.PaymentPlanRow? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaynovaInvoiceOption.PaymentPlanRow>()
        reader.beginObject()
        var label: String? = null
        var firstMonthAmountIn: String? = null
        var followingMonthsAmountIn: String? = null
        var labelAccessibilityLabelIn: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    label = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    firstMonthAmountIn = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    followingMonthsAmountIn = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    labelAccessibilityLabelIn = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaynovaInvoiceOption.PaymentPlanRow(label, firstMonthAmountIn, followingMonthsAmountIn,
                labelAccessibilityLabelIn)
    }
}
