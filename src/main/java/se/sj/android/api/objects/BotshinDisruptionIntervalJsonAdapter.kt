package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinDisruptionIntervalJsonAdapter : NamedJsonAdapter<DisruptionInterval>("KotshiJsonAdapter(DisruptionInterval)") {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  override fun toJson(writer: JsonWriter, value: DisruptionInterval?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("from")
      writer.value(value.from)
      writer.name("to")
      writer.value(value.to)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DisruptionInterval? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          from = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          to = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (from == null) {
      errors = errors.appendNullableError("from")
    }
    if (to == null) {
      errors = errors.appendNullableError("to")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DisruptionInterval(from!!, to!!)
  }
}
