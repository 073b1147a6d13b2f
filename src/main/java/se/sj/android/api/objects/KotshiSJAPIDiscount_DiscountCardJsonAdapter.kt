package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIDiscount_DiscountCardJsonAdapter : NamedJsonAdapter<SJAPIDiscount.DiscountCard>("KotshiJsonAdapter(SJAPIDiscount.DiscountCard)") {
  private val options: JsonReader.Options = JsonReader.Options.of("number")

  override public fun toJson(writer: JsonWriter, value: SJAPIDiscount.DiscountCard?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("number")
    writer.value(value.number)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): SJAPIDiscount.DiscountCard? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var number: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> number = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            number
          } else {
          reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPIDiscount.DiscountCard(number,)
  }
}
