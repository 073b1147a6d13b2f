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
public class KotshiOrderHistoryPayments_OrderItemJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<OrderHistoryPayments.OrderItem>("KotshiJsonAdapter(OrderHistoryPayments.OrderItem)") {
  private val priceAdapter: JsonAdapter<Price>

  private val orderHistoryPaymentsServiceComponentListAdapter:
      JsonAdapter<List<OrderHistoryPayments.ServiceComponent>>

  private val options: JsonReader.Options = JsonReader.Options.of("sum", "vat", "serviceComponents")

  init {
    priceAdapter = moshi.adapter(Price::class.java)
    orderHistoryPaymentsServiceComponentListAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        OrderHistoryPayments.ServiceComponent::class.java))
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.OrderItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("sum")
    priceAdapter.toJson(writer, value.sum)
    writer.name("vat")
    priceAdapter.toJson(writer, value.vat)
    writer.name("serviceComponents")
    orderHistoryPaymentsServiceComponentListAdapter.toJson(writer, value.serviceComponents)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrderHistoryPayments.OrderItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    
    reader.beginObject()
    var sum_: Price? = null
    var vat_: Price? = null
    var serviceComponents_: List<OrderHistoryPayments.ServiceComponent>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sum_ = priceAdapter.fromJson(reader)
        1 -> vat_ = priceAdapter.fromJson(reader)
        2 -> serviceComponents_ = orderHistoryPaymentsServiceComponentListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var error: StringBuilder? = null
    if (sum_ == null) {
      error = error.appendNullableError("sum")
    }
    if (serviceComponents_ == null) {
      error = error.appendNullableError("serviceComponents")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    return OrderHistoryPayments.OrderItem(sum_!!, vat_,
        serviceComponents_!!)
  }
}
