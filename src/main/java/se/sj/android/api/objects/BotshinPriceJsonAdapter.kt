package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinPriceJsonAdapter(
) : NamedJsonAdapter<Price>("KotshiJsonAdapter(Price)") {
  private val options: Options = Options.of("amount",
      "points",
      "type",
      "currency",
      "vatAmount")

  override fun toJson(writer: JsonWriter, value: Price?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("amount")
    writer.value(value.amount)
    writer.name("points")
    writer.value(value.points)
    writer.name("type")
    writer.value(value.type)
    writer.name("currency")
    writer.value(value.currency)
    writer.name("vatAmount")
    writer.value(value.vatAmount)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Price? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var defaultProperty = Price()
    reader.beginObject()
    var amount = defaultProperty.amount
    var isAmountSet = false
    var points = defaultProperty.points
    var isPointsSet = false
    var type: String? = null
    var isTypeSet = false
    var currency: String? = null
    var isCurrencySet = false
    var vatAmount: Double? = null
    var isVatAmountSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            amount = reader.nextDouble()
            isAmountSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            points = reader.nextInt()
            isPointsSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          isTypeSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else currency = reader.nextString()
          isCurrencySet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vatAmount = reader.nextDouble()
          isVatAmountSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: Price = defaultProperty
    if (isAmountSet) {
      result = result.copy(amount = amount)
    }
    if (isPointsSet) {
      result = result.copy(points = points)
    }
    if (isTypeSet) {
      result = result.copy(type = type)
    }
    if (isCurrencySet) {
      result = result.copy(currency = currency)
    }
    if (isVatAmountSet) {
      result = result.copy(vatAmount = vatAmount)
    }
    return result
  }
}
