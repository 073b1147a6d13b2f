/*
 * Converts DisruptionInfo to and from a JSON object holding an integer duration and a boolean
 * possible. Reading collects both into nullable locals and skips explicit nulls and unknown keys.
 * Afterwards it throws one JsonDataException naming each key that is still null, so neither key
 * may be absent.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDisruptionInfoJsonAdapter : NamedJsonAdapter<DisruptionInfo>("KotshiJsonAdapter(DisruptionInfo)") {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "possible")

  override fun toJson(writer: JsonWriter, value: DisruptionInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("duration")
    writer.value(value.duration)
    writer.name("possible")
    writer.value(value.possible)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DisruptionInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<DisruptionInfo>()
    }
    // Boxed nullable types let null mean "not yet seen", which a default of 0 or false could not
    // express.
    var duration: Int? = null
    var possible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null keeps any earlier value
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws for a number that is not a whole value within Int range, such as 1.5.
            duration = reader.nextInt()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            possible = reader.nextBoolean()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperties: StringBuilder? = null
    if (duration == null) {
      missingProperties = missingProperties.appendNullableError("duration")
    }
    if (possible == null) {
      missingProperties = missingProperties.appendNullableError("possible")
    }
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // {"duration":5,"possible":true} reaches here as DisruptionInfo(5, true), while {"duration":5}
    // throws above with a message naming possible.
    return DisruptionInfo(duration!!, possible!!)
  }
}
