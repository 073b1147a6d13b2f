package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPICompartmentsPricesJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPICompartmentsPrices>("KotshiJsonAdapter(SJAPICompartmentsPrices)") {
  private val sJAPICheapestCompartmentPriceAdapter: JsonAdapter<SJAPICheapestCompartmentPrice> =
      moshi.adapter(SJAPICheapestCompartmentPrice::class.java)

  private val sJAPICompartmentJourneyPartImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPICompartmentJourneyPart>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
          SJAPICompartmentJourneyPart::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("cheapestCompartment",
      "journeyParts", "compartmentPropertyToken")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPICompartmentsPrices?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cheapestCompartment")
    sJAPICheapestCompartmentPriceAdapter.toJson(writer, value.cheapestCompartment)
    writer.name("journeyParts")
    sJAPICompartmentJourneyPartImmutableListAdapter.toJson(writer, value.journeyParts)
    writer.name("compartmentPropertyToken")
    writer.value(value.compartmentPropertyToken)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPICompartmentsPrices? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var cheapestCompartment: SJAPICheapestCompartmentPrice? = null
    var journeyParts: ImmutableList<SJAPICompartmentJourneyPart>? = null
    var compartmentPropertyToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cheapestCompartment = sJAPICheapestCompartmentPriceAdapter.fromJson(reader)
        1 -> journeyParts = sJAPICompartmentJourneyPartImmutableListAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
            compartmentPropertyToken = reader.nextString()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (journeyParts == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError(
          "journeyParts")
    }
    if (missingPropertyBuilder != null) {
      throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPICompartmentsPrices(cheapestCompartment, journeyParts!!, compartmentPropertyToken)
  }
}
