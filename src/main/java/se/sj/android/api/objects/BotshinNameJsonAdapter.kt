package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@javax.annotation.processing.Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class BotshinNameJsonAdapter : NamedJsonAdapter<Name>("KotshiJsonAdapter(Name)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "firstName",
    "lastName",
  )

  override fun toJson(writer: JsonWriter, value: Name?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("firstName")
    writer.value(value.first)
    writer.name("lastName")
    writer.value(value.last)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Name? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var firstVar: String? = null
    var lastVar: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            firstVar = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lastVar = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return Name(first = firstVar, last = lastVar)
  }
}
