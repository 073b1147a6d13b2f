package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPICheapestCompartmentPriceJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPICheapestCompartmentPrice>("KotshiJsonAdapter(SJAPICheapestCompartmentPrice)") {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter<Price>(Price::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("price")

  override fun toJson(writer: JsonWriter, value: SJAPICheapestCompartmentPrice?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPICheapestCompartmentPrice? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPICheapestCompartmentPrice>()
    }

    reader.beginObject()
    var _price: Price? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _price = priceAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPICheapestCompartmentPrice(_price)
  }
}
