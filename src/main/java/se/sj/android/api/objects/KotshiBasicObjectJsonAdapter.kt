/*
 * Converts BasicObject to and from a JSON object with the keys id and name, both optional. Unlike
 * the Attachment and BasicLocation adapters, fromJson has no missing-property check. Absent or
 * null keys simply leave the values null, so {} yields BasicObject(null, null).
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter

class KotshiBasicObjectJsonAdapter : NamedJsonAdapter<BasicObject>("KotshiJsonAdapter(BasicObject)") {
  /**
   * Index 0 is id and 1 is name; any other key gives -1 and is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  override fun toJson(writer: JsonWriter, value: BasicObject?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    // writer.value with a null string writes a JSON null, which fromJson reads back as null.
    writer.value(value.id)
    writer.name("name")
    writer.value(value.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BasicObject? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BasicObject>()
    }
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null keeps any earlier value
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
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
    return BasicObject(id, name)
  }
}
