/*
 * Reads and writes Attachment as a JSON object with the string keys fileLabel and filePath. When
 * reading, it keeps the last non-null value of each key and ignores unknown keys. Only after the
 * object closes does it check that both keys were seen, and it reports every missing one in a
 * single JsonDataException.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAttachmentJsonAdapter : NamedJsonAdapter<Attachment>("KotshiJsonAdapter(Attachment)") {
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
      return reader.nextNull<Attachment>()
    }
    var fileLabel: String? = null
    var filePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null keeps any earlier value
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
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This stays null until a property is found missing; appendNullableError then adds that name,
    // so one message can list both. For example, {"fileLabel":"a"} fails with a message naming
    // filePath, followed by the reader's path.
    var missingProperties: StringBuilder? = null
    if (fileLabel == null) {
      missingProperties = missingProperties.appendNullableError("fileLabel")
    }
    if (filePath == null) {
      missingProperties = missingProperties.appendNullableError("filePath")
    }
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Both values are non-null here, because any null would already have thrown above.
    return Attachment(fileLabel!!, filePath!!)
  }
}
