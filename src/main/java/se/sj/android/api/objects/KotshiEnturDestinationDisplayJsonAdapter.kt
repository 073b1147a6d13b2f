package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi")
public class KotshiEnturDestinationDisplayJsonAdapter :
    NamedJsonAdapter<EnturDestinationDisplay>("KotshiJsonAdapter(EnturDestinationDisplay)") {
  private val options: JsonReader.Options = JsonReader.Options.of("frontText")

  public override fun toJson(writer: JsonWriter, value: EnturDestinationDisplay?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("frontText")
    writer.value(value.frontText)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EnturDestinationDisplay? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var frontText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            frontText = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return EnturDestinationDisplay(
      frontText = frontText
    )
  }
}
