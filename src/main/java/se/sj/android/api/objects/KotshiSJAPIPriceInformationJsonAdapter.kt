package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIPriceInformationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIPriceInformation>("KotshiJsonAdapter(SJAPIPriceInformation)") {
    private val sJAPISalesCategoryAdapter: JsonAdapter<SJAPISalesCategory> = moshi.adapter(SJAPISalesCategory::class.java)

    private val sJAPIJourneyPriceDescriptionAdapter: JsonAdapter<SJAPIJourneyPriceDescription> = moshi.adapter(SJAPIJourneyPriceDescription::class.java)

    private val sJAPICompartmentPlacementPropertiesAdapter: JsonAdapter<SJAPICompartmentPlacementProperties> = moshi.adapter(SJAPICompartmentPlacementProperties::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("priceToken", "salesCategory", "journeyPriceDescription", "compartmentPlacementProperties")

    override fun toJson(writer: JsonWriter, value: SJAPIPriceInformation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("priceToken")
        writer.value(value.priceToken)
        writer.name("salesCategory")
        sJAPISalesCategoryAdapter.toJson(writer, value.salesCategory)
        writer.name("journeyPriceDescription")
        sJAPIJourneyPriceDescriptionAdapter.toJson(writer, value.journeyPrice)
        writer.name("compartmentPlacementProperties")
        sJAPICompartmentPlacementPropertiesAdapter.toJson(writer, value.compartmentPlacementProperties)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIPriceInformation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var priceToken: String? = null
        var salesCategory: SJAPISalesCategory? = null
        var journeyPrice: SJAPIJourneyPriceDescription? = null
        var compartmentPlacementProperties: SJAPICompartmentPlacementProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priceToken = reader.nextString()
                    }
                }
                1 -> salesCategory = sJAPISalesCategoryAdapter.fromJson(reader)
                2 -> journeyPrice = sJAPIJourneyPriceDescriptionAdapter.fromJson(reader)
                3 -> compartmentPlacementProperties = sJAPICompartmentPlacementPropertiesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (salesCategory == null) {
            errorBuilder = errorBuilder.appendNullableError("salesCategory")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIPriceInformation(
            priceToken = priceToken,
            salesCategory = salesCategory!!,
            journeyPrice = journeyPrice,
            compartmentPlacementProperties = compartmentPlacementProperties
        )
    }
}
