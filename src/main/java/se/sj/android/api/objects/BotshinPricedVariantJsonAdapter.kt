package se.sj.android.api.objects

import com.melsanor.apputils.botshin.BotshinUtils
import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"], comments = "https://github.com/ansman/botshin")
public class BotshinPricedVariantJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PricedVariant>("BotshinJsonAdapter(PricedVariant)") {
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
      missingProperty = BotshinUtils.appendNullableError(missingProperty, "id")
    }
    if (optionId == null) {
      missingProperty = BotshinUtils.appendNullableError(missingProperty, "optionId")
    }
    if (price == null) {
      missingProperty = BotshinUtils.appendNullableError(missingProperty, "price")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return PricedVariant(name, id!!, optionId!!, price!!)
  }
}
