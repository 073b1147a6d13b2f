package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class KotshiOrderHistoryPayments_PaymentEventGroupJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<OrderHistoryPayments.PaymentEventGroup>("KotshiJsonAdapter(OrderHistoryPayments.PaymentEventGroup)") {
  private val orderHistoryPaymentsTransactionDataAdapter: JsonAdapter<OrderHistoryPayments.TransactionData>

  private val orderHistoryPaymentsPaymentEventListAdapter:
      JsonAdapter<List<OrderHistoryPayments.PaymentEvent>>

  private val wrappedDateTimeAdapter: JsonAdapter<WrappedDateTime>

  private val options: JsonReader.Options = JsonReader.Options.of("transactionData",
      "paymentEvents", "dateTime")

  init {
    orderHistoryPaymentsTransactionDataAdapter = moshi.adapter(OrderHistoryPayments.TransactionData::class.java)
    orderHistoryPaymentsPaymentEventListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, OrderHistoryPayments.PaymentEvent::class.java))
    wrappedDateTimeAdapter = moshi.adapter(WrappedDateTime::class.java)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.PaymentEventGroup?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("transactionData")
    orderHistoryPaymentsTransactionDataAdapter.toJson(writer, value.transactionData)
    writer.name("paymentEvents")
    orderHistoryPaymentsPaymentEventListAdapter.toJson(writer, value.paymentEvents)
    writer.name("dateTime")
    wrappedDateTimeAdapter.toJson(writer, value.dateTime)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrderHistoryPayments.PaymentEventGroup? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    
    reader.beginObject()
    var transactionData_: OrderHistoryPayments.TransactionData? = null
    var paymentEvents_: List<OrderHistoryPayments.PaymentEvent>? = null
    var dateTime_: WrappedDateTime? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactionData_ = orderHistoryPaymentsTransactionDataAdapter.fromJson(reader)
        1 -> paymentEvents_ = orderHistoryPaymentsPaymentEventListAdapter.fromJson(reader)
        2 -> dateTime_ = wrappedDateTimeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var error: StringBuilder? = null
    if (paymentEvents_ == null) {
      error = error.appendNullableError("paymentEvents")
    }
    if (dateTime_ == null) {
      error = error.appendNullableError("dateTime")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    return OrderHistoryPayments.PaymentEventGroup(transactionData_,
        paymentEvents_!!, dateTime_!!)
  }
}
