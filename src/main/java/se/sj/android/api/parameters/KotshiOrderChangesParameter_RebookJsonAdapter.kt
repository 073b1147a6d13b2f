package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiOrderChangesParameter_RebookJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderChangesParameter.Rebook>("KotshiJsonAdapter(OrderChangesParameter.Rebook)") {
  private val orderChangesParameterOrderItemSetAdapter: JsonAdapter<Set<OrderChangesParameter.OrderItem>> =
      moshi.adapter<Set<OrderChangesParameter.OrderItem>>(Types.newParameterizedType(Set::class.java,
      OrderChangesParameter.OrderItem::class.java)) as
      JsonAdapter<Set<OrderChangesParameter.OrderItem>>

  private val options: JsonReader.Options = JsonReader.Options.of("type", "items")

  override fun toJson(writer: JsonWriter, value: OrderChangesParameter.Rebook?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("items")
    orderChangesParameterOrderItemSetAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderChangesParameter.Rebook? {
    if (reader.peek() == Token.NULL) return reader.nextNull<OrderChangesParameter.Rebook?>()
    reader.beginObject()
    var type: String? = null
    var items: Set<OrderChangesParameter.OrderItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = if (reader.peek() == Token.NULL) {
          reader.skipValue()
          type
        } else {
          reader.nextString()
        }
        1 -> items = orderChangesParameterOrderItemSetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errorBuilder: StringBuilder? = null
    if (type == null) {
      _errorBuilder = _errorBuilder.appendNullableError("type")
    }
    if (items == null) {
      _errorBuilder = _errorBuilder.appendNullableError("items")
    }
    return if (_errorBuilder != null) {
      throw JsonDataException("$_errorBuilder (at path ${reader.path})")
    } else OrderChangesParameter.Rebook(type = type!!, items = items!!)
  }
}
