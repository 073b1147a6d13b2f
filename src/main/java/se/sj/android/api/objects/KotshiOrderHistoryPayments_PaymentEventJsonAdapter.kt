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
internal class KotshiOrderHistoryPayments_PaymentEventJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderHistoryPayments.PaymentEvent>("KotshiJsonAdapter(OrderHistoryPayments.PaymentEvent)") {
  private val orderHistoryPaymentsOrderItemListAdapter: JsonAdapter<kotlin.collections.List<OrderHistoryPayments.OrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderHistoryPayments.OrderItem::class.java))

  private val orderHistoryPaymentsPaymentItemListAdapter: JsonAdapter<kotlin.collections.List<OrderHistoryPayments.PaymentItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderHistoryPayments.PaymentItem::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("type", "orderItems", "paymentItems")

  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.PaymentEvent?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("orderItems")
    orderHistoryPaymentsOrderItemListAdapter.toJson(writer, value.orderItems)
    writer.name("paymentItems")
    orderHistoryPaymentsPaymentItemListAdapter.toJson(writer, value.paymentItems)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderHistoryPayments.PaymentEvent? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var builder: StringBuilder?
    var type: String? = null
    var orderItems: kotlin.collections.List<OrderHistoryPayments.OrderItem>? = null
    var paymentItems: kotlin.collections.List<OrderHistoryPayments.PaymentItem>? = null

    loop@while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        1 -> orderItems = orderHistoryPaymentsOrderItemListAdapter.fromJson(reader)
        2 -> paymentItems = orderHistoryPaymentsPaymentItemListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    exhaustive@when {
      type == null -> {
        builder = null.appendNullableError("type")
      }
      else -> builder = null
    }
    when {
      orderItems == null -> {
        builder = builder.appendNullableError("orderItems")
      }
    }
    when {
      paymentItems == null -> {
        builder = builder.appendNullableError("paymentItems")
      }
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    @Suppress("DIRVE_SMARTCAST")
    return OrderHistoryPayments.PaymentEvent(
        type = type!!,
        orderItems = orderItems!!,
        paymentItems = paymentItems!!
    )
  }
}
