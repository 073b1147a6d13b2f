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
class KotshiCallbackJsonAdapter : NamedJsonAdapter<Callback>("KotshiJsonAdapter(Callback)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "callbackHost",
      "callbackPath",
      "callbackScheme")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Callback?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("callbackHost")
    writer.value(value.callbackHost)
    writer.name("callbackPath")
    writer.value(value.callbackPath)
    writer.name("callbackScheme")
    writer.value(value.callbackScheme)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Callback? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var callbackHostValue: String? = null
    var callbackPathValue: String? = null
    var callbackSchemeValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            callbackHostValue = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            callbackPathValue = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            callbackSchemeValue = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Callback(callbackHostValue, callbackPathValue, callbackSchemeValue)
  }
}
