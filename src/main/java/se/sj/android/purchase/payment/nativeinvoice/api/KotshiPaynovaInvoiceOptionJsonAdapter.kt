package se.sj.android.purchase.payment.nativeinvoice.api

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption.Document
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption.PaymentPlan
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption.Price

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiPaynovaInvoiceOptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaynovaInvoiceOption>(toString = "KotshiJsonAdapter(PaynovaInvoiceOption)") {
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

  private val paynovaInvoiceOptionDocumentAdapter: JsonAdapter<Document> =
      moshi.adapter(Document::class.java)

  private val paynovaInvoiceOptionPriceAdapter: JsonAdapter<Price> =
      moshi.adapter(Price::class.java)

  private val paynovaInvoiceOptionPaymentPlanAdapter: JsonAdapter<PaymentPlan> =
      moshi.adapter(PaymentPlan::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "paymentMethodProductId",
      "paymentMethodProductType",
      "label",
      "amount",
      "description",
      "terms",
      "termsDocument",
      "price",
      "labelAccessibilityLabel",
      "amountAccessibilityLabel",
      "descriptionAccessibilityLabel",
      "paymentPlan",
      "sekiDocument",
      "pdaDocument")

  override fun toJson(writer: JsonWriter, value: PaynovaInvoiceOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("paymentMethodProductId")
    writer.value(value.paymentMethodProductId)
    writer.name("paymentMethodProductType")
    writer.value(value.paymentMethodProductType)
    writer.name("label")
    writer.value(value.label)
    writer.name("amount")
    writer.value(value.amount)
    writer.name("description")
    writer.value(value.description)
    writer.name("terms")
    stringListAdapter.toJson(writer, value.terms)
    writer.name("termsDocument")
    paynovaInvoiceOptionDocumentAdapter.toJson(writer, value.termsDocument)
    writer.name("price")
    paynovaInvoiceOptionPriceAdapter.toJson(writer, value.price)
    writer.name("labelAccessibilityLabel")
    writer.value(value.labelAccessibilityLabel)
    writer.name("amountAccessibilityLabel")
    writer.value(value.amountAccessibilityLabel)
    writer.name("descriptionAccessibilityLabel")
    writer.value(value.descriptionAccessibilityLabel)
    writer.name("paymentPlan")
    paynovaInvoiceOptionPaymentPlanAdapter.toJson(writer, value.paymentPlan)
    writer.name("sekiDocument")
    paynovaInvoiceOptionDocumentAdapter.toJson(writer, value.sekiDocument)
    writer.name("pdaDocument")
    paynovaInvoiceOptionDocumentAdapter.toJson(writer, value.pdaDocument)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaynovaInvoiceOption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PaynovaInvoiceOption>()
    }
    var paymentMethodProductId: String? = null
    var paymentMethodProductType: String? = null
    var label: String? = null
    var amount: String? = null
    var description: String? = null
    var terms: List<String>? = null
    var termsDocument: Document? = null
    var price: Price? = null
    var labelAccessibilityLabel: String? = null
    var amountAccessibilityLabel: String? = null
    var descriptionAccessibilityLabel: String? = null
    var paymentPlan: PaymentPlan? = null
    var sekiDocument: Document? = null
    var pdaDocument: Document? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          paymentMethodProductId = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          paymentMethodProductType = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          label = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          amount = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          description = reader.nextString()
        }
        5 -> terms = stringListAdapter.fromJson(reader)
        6 -> termsDocument = paynovaInvoiceOptionDocumentAdapter.fromJson(reader)
        7 -> price = paynovaInvoiceOptionPriceAdapter.fromJson(reader)
        8 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          labelAccessibilityLabel = reader.nextString()
        }
        9 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          amountAccessibilityLabel = reader.nextString()
        }
        10 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          descriptionAccessibilityLabel = reader.nextString()
        }
        11 -> paymentPlan = paynovaInvoiceOptionPaymentPlanAdapter.fromJson(reader)
        12 -> sekiDocument = paynovaInvoiceOptionDocumentAdapter.fromJson(reader)
        13 -> pdaDocument = paynovaInvoiceOptionDocumentAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaynovaInvoiceOption(
        paymentMethodProductId = paymentMethodProductId,
        paymentMethodProductType = paymentMethodProductType,
        label = label,
        amount = amount,
        description = description,
        terms = terms,
        termsDocument = termsDocument,
        price = price,
        labelAccessibilityLabel = labelAccessibilityLabel,
        amountAccessibilityLabel = amountAccessibilityLabel,
        descriptionAccessibilityLabel = descriptionAccessibilityLabel,
        paymentPlan = paymentPlan,
        sekiDocument = sekiDocument,
        pdaDocument = pdaDocument
    )
  }
}
