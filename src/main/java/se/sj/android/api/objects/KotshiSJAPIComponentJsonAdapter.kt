package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIComponentJsonAdapter :
    NamedJsonAdapter<SJAPIComponent>("KotshiJsonAdapter(SJAPIComponent)") {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "category")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIComponent?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("id")
    writer.value(value.id)
    writer.name("category")
    writer.value(value.category)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIComponent? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var name: String? = null
    var id: String? = null
    var category: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id =
            reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else category =
            reader.nextString()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (name == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("name")
    }
    if (id == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("id")
    }
    if (category == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("category")
    }
    if (missingPropertyBuilder != null) {
      throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIComponent(name!!, id!!, category!!)
  }
}
