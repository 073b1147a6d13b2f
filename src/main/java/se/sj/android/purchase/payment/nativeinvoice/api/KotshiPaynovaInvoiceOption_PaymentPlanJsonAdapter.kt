package se.sj.android.purchase.payment.nativeinvoice.api

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption.PaymentPlan
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption.PaymentPlanRow

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiPaynovaInvoiceOption_PaymentPlanJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPlan>(toString = "KotshiJsonAdapter(PaynovaInvoiceOption.PaymentPlan)") {
  private val paynovaInvoiceOptionPaymentPlanRowListAdapter: JsonAdapter<List<PaymentPlanRow>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentPlanRow::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "firstMonthAmountLabel",
      "followingMonthsAmountLabel",
      "followingMonthsAmountLabelAccessibilityLabel",
      "rows")

  override fun toJson(writer: JsonWriter, value: PaymentPlan?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("firstMonthAmountLabel")
    writer.value(value.firstMonthAmountLabel)
    writer.name("followingMonthsAmountLabel")
    writer.value(value.followingMonthsAmountLabel)
    writer.name("followingMonthsAmountLabelAccessibilityLabel")
    writer.value(value.followingMonthsAmountLabelAccessibilityLabel)
    writer.name("rows")
    paynovaInvoiceOptionPaymentPlanRowListAdapter.toJson(writer, value.rows)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentPlan? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PaymentPlan>()
    }
    var firstMonthAmountLabel: String? = null
    var followingMonthsAmountLabel: String? = null
    var followingMonthsAmountLabelAccessibilityLabel: String? = null
    var rows: List<PaymentPlanRow>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          firstMonthAmountLabel = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          followingMonthsAmountLabel = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          followingMonthsAmountLabelAccessibilityLabel = reader.nextString()
        }
        3 -> rows = paynovaInvoiceOptionPaymentPlanRowListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentPlan(
        firstMonthAmountLabel = firstMonthAmountLabel,
        followingMonthsAmountLabel = followingMonthsAmountLabel,
        followingMonthsAmountLabelAccessibilityLabel = followingMonthsAmountLabelAccessibilityLabel,
        rows = rows
    )
  }
}
