package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * A `JsonAdapter` for [SJAPIOptions].
 */
@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPIOptionsJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIOptions>("KotshiJsonAdapter(SJAPIOptions)") {
  private val consumerOptionsListAdapter: JsonAdapter<List<ConsumerOptions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConsumerOptions::class.javaObjectType))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "options"
  )

  override fun toJson(writer: JsonWriter, value_: SJAPIOptions?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("options")
    consumerOptionsListAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOptions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOptions>()
    }
    reader.beginObject()
    var optionsList: List<ConsumerOptions>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optionsList = consumerOptionsListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (optionsList == null) {
      result = result.appendNullableError("options")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIOptions(options = optionsList!!)
  }
}
