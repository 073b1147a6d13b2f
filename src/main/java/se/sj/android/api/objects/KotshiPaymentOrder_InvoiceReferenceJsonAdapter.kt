package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiPaymentOrder_InvoiceReferenceJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PaymentOrder.InvoiceReference>("KotshiJsonAdapter(PaymentOrder.InvoiceReference)") {
  private val paymentOrderConsumerReferencesListAdapter: JsonAdapter<List<PaymentOrder.ConsumerReferences?>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOrder.ConsumerReferences::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "orderReference",
      "consumerReferences")

  override fun toJson(writer: JsonWriter, data: PaymentOrder.InvoiceReference?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("orderReference")
    writer.value(data.orderReference)
    writer.name("consumerReferences")
    paymentOrderConsumerReferencesListAdapter.toJson(writer, data.consumerReferences)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentOrder.InvoiceReference? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var orderReference_: String? = null
    var consumerReferences_: List<PaymentOrder.ConsumerReferences?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          orderReference_ = reader.nextString()
        }
        1 -> consumerReferences_ = paymentOrderConsumerReferencesListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    return PaymentOrder.InvoiceReference(
        orderReference = orderReference_,
        consumerReferences = consumerReferences_,
    )
  }
}
