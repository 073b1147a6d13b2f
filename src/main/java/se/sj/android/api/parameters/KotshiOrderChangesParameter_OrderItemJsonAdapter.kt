package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import se.sj.android.api.objects.ServiceGroupItemKey

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiOrderChangesParameter_OrderItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderChangesParameter.OrderItem>("KotshiJsonAdapter(OrderChangesParameter.OrderItem)") {
  private val serviceGroupItemKeyAdapter: JsonAdapter<ServiceGroupItemKey?> =
      moshi.adapter(ServiceGroupItemKey::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("serviceGroupItemKey",
      "consumerId", "type")

  override fun toJson(writer: JsonWriter, value: OrderChangesParameter.OrderItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceGroupItemKey")
    serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey)
    writer.name("consumerId")
    writer.value(value.consumerId)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderChangesParameter.OrderItem? {
    if (reader.peek() == Token.NULL) return reader.nextNull<OrderChangesParameter.OrderItem?>()
    reader.beginObject()
    var serviceGroupItemKey: ServiceGroupItemKey? = null
    var consumerId: String? = null
    var typeSet = false
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serviceGroupItemKey = serviceGroupItemKeyAdapter.fromJson(reader)
        1 -> consumerId = if (reader.peek() == Token.NULL) {
          reader.skipValue()
          consumerId
        } else {
          reader.nextString()
        }
        2 -> {
          type = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            type
          } else {
            reader.nextString()
          }
          typeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errorBuilder: StringBuilder? = null
    if (serviceGroupItemKey == null) {
      _errorBuilder = _errorBuilder.appendNullableError("serviceGroupItemKey")
    }
    if (consumerId == null) {
      _errorBuilder = _errorBuilder.appendNullableError("consumerId")
    }
    return if (_errorBuilder != null) {
      throw JsonDataException("$_errorBuilder (at path ${reader.path})")
    } else {
      val result = OrderChangesParameter.OrderItem(serviceGroupItemKey = serviceGroupItemKey!!,
          consumerId = consumerId!!)
      result.copy(type = if (typeSet) type else result.type)
    }
  }
}
