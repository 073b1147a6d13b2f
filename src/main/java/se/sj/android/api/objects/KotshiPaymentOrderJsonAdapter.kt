package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
internal class KotshiPaymentOrderJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PaymentOrder>("KotshiJsonAdapter(PaymentOrder)") {
  private val paymentOrderConsumerListAdapter: JsonAdapter<kotlin.collections.List<PaymentOrder.Consumer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOrder.Consumer::class.java))

  private val paymentOrderInvoiceReferenceAdapter:
      JsonAdapter<PaymentOrder.InvoiceReference?> =
      moshi.adapter(PaymentOrder.InvoiceReference::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("consumers", "invoiceReference")

  override fun toJson(writer: JsonWriter, value: PaymentOrder?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumers")
    paymentOrderConsumerListAdapter.toJson(writer, value.consumers)
    writer.name("invoiceReference")
    paymentOrderInvoiceReferenceAdapter.toJson(writer, value.invoiceReference)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentOrder? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var builder: StringBuilder?
    var consumers: kotlin.collections.List<PaymentOrder.Consumer>? = null
    var invoiceReference: PaymentOrder.InvoiceReference? = null

    loop@while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consumers = paymentOrderConsumerListAdapter.fromJson(reader)
        1 -> invoiceReference = paymentOrderInvoiceReferenceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    exhaustive@when {
      consumers == null -> {
        builder = null.appendNullableError("consumers")
      }
      else -> builder = null
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    @Suppress("DIRVE_SMARTCAST")
    return PaymentOrder(
        consumers = consumers!!,
        invoiceReference = invoiceReference
    )
  }
}
