package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinPricedVariantJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PricedVariant>("KotshiJsonAdapter(PricedVariant)") {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val options: Options = Options.of("name", "id", "optionId", "price")

  override fun toJson(writer: JsonWriter, value: PricedVariant?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("id")
    writer.value(value.id)
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PricedVariant? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var name: String? = null
    var id: String? = null
    var optionId: String? = null
    var price: Price? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { name = reader.nextString() }
        1 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { id = reader.nextString() }
        2 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { optionId = reader.nextString() }
        3 -> price = priceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (id == null) {
      missingProperty = missingProperty.appendNullableError("id")
    }
    if (optionId == null) {
      missingProperty = missingProperty.appendNullableError("optionId")
    }
    if (price == null) {
      missingProperty = missingProperty.appendNullableError("price")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return PricedVariant(name, id!!, optionId!!, price!!)
  }
}
