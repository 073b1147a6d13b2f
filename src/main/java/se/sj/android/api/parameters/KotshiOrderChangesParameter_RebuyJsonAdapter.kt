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
public class KotshiOrderChangesParameter_RebuyJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderChangesParameter.Rebuy>("KotshiJsonAdapter(OrderChangesParameter.Rebuy)") {
  private val orderChangesParameterOrderItemSetAdapter: JsonAdapter<Set<OrderChangesParameter.OrderItem>> =
      moshi.adapter<Set<OrderChangesParameter.OrderItem>>(Types.newParameterizedType(Set::class.java,
      OrderChangesParameter.OrderItem::class.java)) as
      JsonAdapter<Set<OrderChangesParameter.OrderItem>>

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  override fun toJson(writer: JsonWriter, value: OrderChangesParameter.Rebuy?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    orderChangesParameterOrderItemSetAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderChangesParameter.Rebuy? {
    if (reader.peek() == Token.NULL) return reader.nextNull<OrderChangesParameter.Rebuy?>()
    reader.beginObject()
    var items: Set<OrderChangesParameter.OrderItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = orderChangesParameterOrderItemSetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errorBuilder: StringBuilder? = null
    if (items == null) {
      _errorBuilder = _errorBuilder.appendNullableError("items")
    }
    return if (_errorBuilder != null) {
      throw JsonDataException("$_errorBuilder (at path ${reader.path})")
    } else OrderChangesParameter.Rebuy(items = items!!)
  }
}
