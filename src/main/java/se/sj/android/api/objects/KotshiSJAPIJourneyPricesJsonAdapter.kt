package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIJourneyPricesJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIJourneyPrices>("KotshiJsonAdapter(SJAPIJourneyPrices)") {
  private val sJAPISalesCategoryPriceAdapter: JsonAdapter<SJAPISalesCategoryPrice> =
      moshi.adapter(SJAPISalesCategoryPrice::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "salesCategoryPrice",
      "journeyReference")

  override fun toJson(writer: JsonWriter, value: SJAPIJourneyPrices?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("salesCategoryPrice")
    sJAPISalesCategoryPriceAdapter.toJson(writer, value.transport)
    writer.name("journeyReference")
    writer.value(value.journeyReference)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIJourneyPrices? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var salesCategoryPrice: SJAPISalesCategoryPrice? = null
    var journeyReference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> salesCategoryPrice = sJAPISalesCategoryPriceAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            journeyReference = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (salesCategoryPrice == null) {
      result = result.appendNullableError("transport", "salesCategoryPrice")
    }
    if (journeyReference == null) {
      result = result.appendNullableError("journeyReference")
    }
    if (result == null) {
        return SJAPIJourneyPrices(
            salesCategoryPrice!!,
        journeyReference!!
    )
    } else {
        throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
  }
}
