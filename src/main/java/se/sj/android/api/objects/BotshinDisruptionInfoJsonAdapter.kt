package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinDisruptionInfoJsonAdapter : NamedJsonAdapter<DisruptionInfo>("KotshiJsonAdapter(DisruptionInfo)") {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "possible")

  override fun toJson(writer: JsonWriter, value: DisruptionInfo?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("duration")
      writer.value(value.duration)
      writer.name("possible")
      writer.value(value.possible)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DisruptionInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var duration = 0
    var durationSet = false
    var possible = false
    var possibleSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          duration = reader.nextInt()
          durationSet = true
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          possible = reader.nextBoolean()
          possibleSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (!durationSet) {
      errors = errors.appendNullableError("duration")
    }
    if (!possibleSet) {
      errors = errors.appendNullableError("possible")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DisruptionInfo(duration, possible)
  }
}
