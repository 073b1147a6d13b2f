package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

import se.sj.android.api.parameters.PaymentOrderParameter.ConsumerReferences
import se.sj.android.api.parameters.PaymentOrderParameter.InvoiceReference

@Generated("se.ansman.kotshi.kapt.KotshiProcessor", comments = "https://github.com/ansman/kotshi")
class KotshiPaymentOrderParameter_InvoiceReferenceJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<InvoiceReference>("KotshiJsonAdapter(PaymentOrderParameter.InvoiceReference)") {
  private val paymentOrderParameterConsumerReferencesListAdapter:
      JsonAdapter<List<ConsumerReferences?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConsumerReferences::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "orderReference", 
      "consumerReferences"
  )

  override fun toJson(writer: JsonWriter, value: InvoiceReference?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("orderReference")
    writer.value(value.orderReference)
    writer.name("consumerReferences")
    paymentOrderParameterConsumerReferencesListAdapter.toJson(writer, value.consumerReferences)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): InvoiceReference? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<InvoiceReference>()
    }
    reader.beginObject()
    var __orderReference: String? = null
    var __consumerReferences: List<ConsumerReferences?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          __orderReference = reader.nextString()
        }
        1 -> {
          __consumerReferences = paymentOrderParameterConsumerReferencesListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InvoiceReference(
      orderReference = __orderReference,
      consumerReferences = __consumerReferences
    )
  }
}
