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
internal class KotshiOrderHistoryPayments_TransactionDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderHistoryPayments.TransactionData>("KotshiJsonAdapter(OrderHistoryPayments.TransactionData)") {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val orderHistoryPaymentsDccDebitInformationAdapter:
      JsonAdapter<OrderHistoryPayments.DccDebitInformation> =
      moshi.adapter(OrderHistoryPayments.DccDebitInformation::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("transactionId", "totalAmount", "dccDebitInformation")

  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.TransactionData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("transactionId")
    writer.value(value.transactionId)
    writer.name("totalAmount")
    priceAdapter.toJson(writer, value.totalAmount)
    writer.name("dccDebitInformation")
    orderHistoryPaymentsDccDebitInformationAdapter.toJson(writer, value.dccDebitInformation)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderHistoryPayments.TransactionData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var builder: StringBuilder?
    var transactionId: String? = null
    var totalAmount: Price? = null
    var dccDebitInformation: OrderHistoryPayments.DccDebitInformation? = null

    loop@while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          transactionId = reader.nextString()
        }
        1 -> totalAmount = priceAdapter.fromJson(reader)
        2 -> dccDebitInformation = orderHistoryPaymentsDccDebitInformationAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    exhaustive@when {
      transactionId == null -> {
        builder = null.appendNullableError("transactionId")
      }
      else -> builder = null
    }
    when {
      totalAmount == null -> {
        builder = builder.appendNullableError("totalAmount")
      }
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    @Suppress("DIRVE_SMARTCAST")
    return OrderHistoryPayments.TransactionData(
        transactionId = transactionId!!,
        totalAmount = totalAmount!!,
        dccDebitInformation = dccDebitInformation
    )
  }
}
