package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated("se.ansman.kotshi.kapt.KotshiProcessor", comments = "https://github.com/ansman/kotshi")
class KotshiOrderChangesParameter_RemovalJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderChangesParameter.Removal>("KotshiJsonAdapter(OrderChangesParameter.Removal)") {
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("serviceGroupIds")

  override fun toJson(writer: JsonWriter, value: OrderChangesParameter.Removal?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceGroupIds")
    stringListAdapter.toJson(writer, value.serviceGroupIds)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderChangesParameter.Removal? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<OrderChangesParameter.Removal>()
    }

    reader.beginObject()
    var __serviceGroupIds: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          __serviceGroupIds = stringListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingError: StringBuilder? = null
    if (__serviceGroupIds == null) {
      missingError = missingError.appendNullableError("serviceGroupIds")
    }
    if (missingError != null) {
      throw JsonDataException(missingError.append(" (at path ").append(reader.path).append(')').toString())
    }
    return OrderChangesParameter.Removal(
      serviceGroupIds = __serviceGroupIds!!
    )
  }
}
