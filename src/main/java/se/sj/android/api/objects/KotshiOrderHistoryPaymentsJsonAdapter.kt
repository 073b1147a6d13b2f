package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class KotshiOrderHistoryPaymentsJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<OrderHistoryPayments>("KotshiJsonAdapter(OrderHistoryPayments)") {
  private val orderHistoryPaymentsPaymentEventGroupImmutableListAdapter:
      JsonAdapter<ImmutableList<OrderHistoryPayments.PaymentEventGroup>>

  private val options: JsonReader.Options = JsonReader.Options.of("paymentEventGroups")

  init {
    orderHistoryPaymentsPaymentEventGroupImmutableListAdapter =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        OrderHistoryPayments.PaymentEventGroup::class.java))
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("paymentEventGroups")
    orderHistoryPaymentsPaymentEventGroupImmutableListAdapter.toJson(writer, value.paymentEventGroups)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrderHistoryPayments? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    
    reader.beginObject()
    var paymentEventGroups_: ImmutableList<OrderHistoryPayments.PaymentEventGroup>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentEventGroups_ = orderHistoryPaymentsPaymentEventGroupImmutableListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var error: StringBuilder? = null
    if (paymentEventGroups_ == null) {
      error = error.appendNullableError("paymentEventGroups")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    return OrderHistoryPayments(paymentEventGroups_!!)
  }
}
