package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIItineraryPriceJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIItineraryPrice>("KotshiJsonAdapter(SJAPIItineraryPrice)") {
  private val stringSJAPISegmentPriceImmutableMapAdapter: JsonAdapter<ImmutableMap<String,
      SJAPISegmentPrice>> =
          moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          SJAPISegmentPrice::class.java))

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "segmentPrices",
      "anonymousPriceCategoryKey",
      "itineraryPrice")

  override fun toJson(writer: JsonWriter, value: SJAPIItineraryPrice?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("segmentPrices")
    stringSJAPISegmentPriceImmutableMapAdapter.toJson(writer, value.segmentPrices)
    writer.name("anonymousPriceCategoryKey")
    writer.value(value.anonymousPriceCategoryKey)
    writer.name("itineraryPrice")
    priceAdapter.toJson(writer, value.itineraryPrice)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIItineraryPrice? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var segmentPrices: ImmutableMap<String, SJAPISegmentPrice>? = null
    var anonymousPriceCategoryKey: String? = null
    var itineraryPrice: Price? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> segmentPrices = stringSJAPISegmentPriceImmutableMapAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            anonymousPriceCategoryKey = reader.nextString()
        }
        2 -> itineraryPrice = priceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (segmentPrices == null) {
      result = result.appendNullableError("segmentPrices")
    }
    if (anonymousPriceCategoryKey == null) {
      result = result.appendNullableError("anonymousPriceCategoryKey")
    }
    if (itineraryPrice == null) {
      result = result.appendNullableError("itineraryPrice")
    }
    if (result == null) {
        return SJAPIItineraryPrice(
            segmentPrices!!,
            anonymousPriceCategoryKey!!,
        itineraryPrice!!
    )
    } else {
        throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
  }
}
