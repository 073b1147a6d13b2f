package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPILoyaltyCardNumberJsonAdapter :
    NamedJsonAdapter<SJAPILoyaltyCardNumber>("KotshiJsonAdapter(SJAPILoyaltyCardNumber)") {
  private val options: JsonReader.Options = JsonReader.Options.of("number")

  override fun toJson(writer: JsonWriter, value: SJAPILoyaltyCardNumber?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("number")
    writer.value(value.number)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPILoyaltyCardNumber? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var builder: StringBuilder? = null
    var tempNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tempNumber = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    builder = if (tempNumber == null) builder.appendNullableError("number") else builder
    if (builder != null) {
      throw JsonDataException("$builder (at path ${reader.path})")
    }
    return SJAPILoyaltyCardNumber(
      number = tempNumber!!
    )
  }
}
