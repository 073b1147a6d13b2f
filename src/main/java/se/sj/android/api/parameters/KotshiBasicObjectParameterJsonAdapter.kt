package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiBasicObjectParameterJsonAdapter : NamedJsonAdapter<BasicObjectParameter>("KotshiJsonAdapter(BasicObjectParameter)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BasicObjectParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BasicObjectParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var idValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            idValue = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BasicObjectParameter(idValue)
  }
}
