package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
internal class KotshiOrderHistoryPayments_PaymentItemJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderHistoryPayments.PaymentItem>("KotshiJsonAdapter(OrderHistoryPayments.PaymentItem)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject?> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("paymentCode", "additionalPaymentCode", "amount")

  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.PaymentItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("paymentCode")
    requiredBasicObjectAdapter.toJson(writer, value.paymentCode)
    writer.name("additionalPaymentCode")
    requiredBasicObjectAdapter.toJson(writer, value.additionalPaymentCode)
    writer.name("amount")
    priceAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderHistoryPayments.PaymentItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var builder: StringBuilder?
    var paymentCode: RequiredBasicObject? = null
    var additionalPaymentCode: RequiredBasicObject? = null
    var amount: Price? = null

    loop@while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentCode = requiredBasicObjectAdapter.fromJson(reader)
        1 -> additionalPaymentCode = requiredBasicObjectAdapter.fromJson(reader)
        2 -> amount = priceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    exhaustive@when {
      paymentCode == null -> {
        builder = null.appendNullableError("paymentCode")
      }
      else -> builder = null
    }
    when {
      amount == null -> {
        builder = builder.appendNullableError("amount")
      }
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    @Suppress("DIRVE_SMARTCAST")
    return OrderHistoryPayments.PaymentItem(
        paymentCode = paymentCode!!,
        additionalPaymentCode = additionalPaymentCode,
        amount = amount!!
    )
  }
}
