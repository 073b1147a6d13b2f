/*
 * Converts BasicLocation to and from a JSON object with the string keys locationId and name.
 * fromJson gathers both into locals, skipping explicit nulls and unknown keys. It then rejects the
 * object if either is still null, naming every absent key in one JsonDataException that carries
 * the reader's path.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiBasicLocationJsonAdapter : NamedJsonAdapter<BasicLocation>("KotshiJsonAdapter(BasicLocation)") {
  private val options: JsonReader.Options = JsonReader.Options.of("locationId", "name")

  override fun toJson(writer: JsonWriter, value: BasicLocation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("locationId")
    writer.value(value.locationId)
    writer.name("name")
    writer.value(value.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BasicLocation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BasicLocation>()
    }
    var locationId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice takes its later non-null value, because each match overwrites the
      // local.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null keeps any earlier value
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            locationId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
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
    if (locationId == null) {
      missingProperties = missingProperties.appendNullableError("locationId")
    }
    if (name == null) {
      missingProperties = missingProperties.appendNullableError("name")
    }
    if (missingProperties != null) {
      // The message lists the missing names and then the reader's current path; for example
      // {"name":"X"} fails here, naming locationId.
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // These non-null assertions cannot fail, because the check above throws first.
    return BasicLocation(locationId!!, name!!)
  }
}
