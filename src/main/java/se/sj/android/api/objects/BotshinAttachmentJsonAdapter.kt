/*
 * Converts Attachment to and from a JSON object with two required string members, fileLabel and
 * filePath. Reading fills nullable locals and skips unknown names. Once the object is closed, it
 * reports every missing member in a single JsonDataException rather than failing on the first one.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class BotshinAttachmentJsonAdapter : NamedJsonAdapter<Attachment>(
  toString = "KotshiJsonAdapter(Attachment)"
) {
  private val options: JsonReader.Options = JsonReader.Options.of("fileLabel", "filePath")

  override fun toJson(writer: JsonWriter, value: Attachment?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("fileLabel")
    writer.value(value.fileLabel)
    writer.name("filePath")
    writer.value(value.filePath)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Attachment? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // Stays null while nothing is missing. appendNullableError adds each missing name to it.
    var error: StringBuilder? = null
    var fileLabel: String? = null
    var filePath: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null is skipped, not read, so the local stays null and counts as
          // missing. For example, {"fileLabel":null,"filePath":"x"} fails, naming fileLabel.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fileLabel = reader.nextString()
          }
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            filePath = reader.nextString()
          }
        }
      }
    }
    reader.endObject()

    if (fileLabel == null) {
      error = error.appendNullableError("fileLabel")
    }
    if (filePath == null) {
      error = error.appendNullableError("filePath")
    }
    // Checked only after endObject, so one message lists both missing names, with reader.path
    // giving the location.
    if (error != null) {
      throw JsonDataException("$error (at path ${reader.path})")
    }
    // The two null checks above ensure both values are set here, so these assertions cannot throw.
    return Attachment(fileLabel!!, filePath!!)
  }
}
