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
internal class KotshiOrderHistoryPayments_ServiceComponentJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderHistoryPayments.ServiceComponent>("KotshiJsonAdapter(OrderHistoryPayments.ServiceComponent)") {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("name", "price")

  override fun toJson(writer: JsonWriter, value: OrderHistoryPayments.ServiceComponent?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderHistoryPayments.ServiceComponent? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var builder: StringBuilder?
    var name: String? = null
    var price: Price? = null

    loop@while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          name = reader.nextString()
        }
        1 -> price = priceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    exhaustive@when {
      name == null -> {
        builder = null.appendNullableError("name")
      }
      else -> builder = null
    }
    when {
      price == null -> {
        builder = builder.appendNullableError("price")
      }
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    @Suppress("DIRVE_SMARTCAST")
    return OrderHistoryPayments.ServiceComponent(
        name = name!!,
        price = price!!
    )
  }
}
