package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIVariantJsonAdapter : NamedJsonAdapter<SJAPIVariant>("KotshiJsonAdapter(SJAPIVariant)") {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "optionId")

  override fun toJson(writer: JsonWriter, value: SJAPIVariant?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("name")
    writer.value(value.name)
    writer.name("optionId")
    writer.value(value.optionId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIVariant? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPIVariant?>()
    var id: String? = null
    var name: String? = null
    var optionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          id = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          name = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          optionId = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (id === null) {
      errorBuilder = errorBuilder.appendNullableError("id")
    }
    if (optionId === null) {
      errorBuilder = errorBuilder.appendNullableError("optionId")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIVariant(id = id!!, name = name, optionId = optionId!!)
  }
}
