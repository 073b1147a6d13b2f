package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIOrderSegmentEventJsonAdapter : NamedJsonAdapter<SJAPIOrderSegmentEvent>("KotshiJsonAdapter(SJAPIOrderSegmentEvent)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "category")

  override fun toJson(writer: JsonWriter, value: SJAPIOrderSegmentEvent?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("category")
    writer.value(value.category)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderSegmentEvent? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOrderSegmentEvent>()
    }
    reader.beginObject()
    var typeValue: String? = null
    var categoryValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          typeValue = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          categoryValue = reader.nextString()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var missing: StringBuilder? = null
    if (typeValue == null) {
      missing = missing.appendNullableError("type")
    }
    if (categoryValue == null) {
      missing = missing.appendNullableError("category")
    }
    if (missing != null) {
      throw JsonDataException("$missing (at path ${reader.getPath()})")
    }

    return SJAPIOrderSegmentEvent(
        type = typeValue!!,
        category = categoryValue!!
    )
  }
}
