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
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIJourneyPriceDescriptionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIJourneyPriceDescription>("KotshiJsonAdapter(SJAPIJourneyPriceDescription)")
    {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val sJAPIPlacementReservationTypeAdapter: JsonAdapter<SJAPIPlacementReservationType>
      = moshi.adapter(SJAPIPlacementReservationType::class.java)

  private val sJAPIConsumerPriceImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIConsumerPrice>>
      =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIConsumerPrice::class.java))

  private val sJAPIItineraryDescriptionImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIItineraryDescription>>
      =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIItineraryDescription::class.java))

  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

  private val sJAPIPriceDiscountImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIPriceDiscount>>
      =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIPriceDiscount::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "totalPrice",
      "placementPrice",
      "placementReservationType",
      "soldOut",
      "consumerPrices",
      "itineraryDescriptions",
      "includesContractualPrice",
      "includesLastMinutePrice",
      "promotions",
      "discounts",
      "loyaltyCampaignEarning")

  override fun toJson(writer: JsonWriter, value: SJAPIJourneyPriceDescription?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("totalPrice")
    priceAdapter.toJson(writer, value.totalPrice)
    writer.name("placementPrice")
    priceAdapter.toJson(writer, value.placementPrice)
    writer.name("placementReservationType")
    sJAPIPlacementReservationTypeAdapter.toJson(writer, value.placementReservationType)
    writer.name("soldOut")
    writer.value(value.isSoldOut)
    writer.name("consumerPrices")
    sJAPIConsumerPriceImmutableListAdapter.toJson(writer, value.consumerPrices)
    writer.name("itineraryDescriptions")
    sJAPIItineraryDescriptionImmutableListAdapter.toJson(writer, value.itineraryDescriptions)
    writer.name("includesContractualPrice")
    writer.value(value.includesContractualPrice)
    writer.name("includesLastMinutePrice")
    writer.value(value.includesLastMinutePrice)
    writer.name("promotions")
    stringImmutableListAdapter.toJson(writer, value.promotions)
    writer.name("discounts")
    sJAPIPriceDiscountImmutableListAdapter.toJson(writer, value.discounts)
    writer.name("loyaltyCampaignEarning")
    writer.value(value.loyaltyCampaignEarning)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIJourneyPriceDescription? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var totalPrice: Price? = null
    var placementPrice: Price? = null
    var placementReservationType: SJAPIPlacementReservationType? = null
    var soldOut: Boolean = false
    var soldOutFound: Boolean = false
    var consumerPrices: ImmutableList<SJAPIConsumerPrice>? = null
    var itineraryDescriptions: ImmutableList<SJAPIItineraryDescription>? = null
    var includesContractualPrice: Boolean = false
    var includesContractualPriceFound: Boolean = false
    var includesLastMinutePrice: Boolean = false
    var includesLastMinutePriceFound: Boolean = false
    var promotions: ImmutableList<String>? = null
    var discounts: ImmutableList<SJAPIPriceDiscount>? = null
    var loyaltyCampaignEarning: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalPrice = priceAdapter.fromJson(reader)
        1 -> placementPrice = priceAdapter.fromJson(reader)
        2 -> placementReservationType = sJAPIPlacementReservationTypeAdapter.fromJson(reader)
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            soldOut = reader.nextBoolean()
            soldOutFound = true
        }
        4 -> consumerPrices = sJAPIConsumerPriceImmutableListAdapter.fromJson(reader)
        5 -> itineraryDescriptions = sJAPIItineraryDescriptionImmutableListAdapter.fromJson(reader)
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            includesContractualPrice = reader.nextBoolean()
            includesContractualPriceFound = true
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            includesLastMinutePrice = reader.nextBoolean()
            includesLastMinutePriceFound = true
        }
        8 -> promotions = stringImmutableListAdapter.fromJson(reader)
        9 -> discounts = sJAPIPriceDiscountImmutableListAdapter.fromJson(reader)
        10 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            loyaltyCampaignEarning = reader.nextInt()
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
    if (totalPrice == null) {
      result = result.appendNullableError("totalPrice")
    }
    if (placementReservationType == null) {
      result = result.appendNullableError("placementReservationType")
    }
    if (!soldOutFound) {
      result = result.appendNullableError("isSoldOut", "soldOut")
    }
    if (consumerPrices == null) {
      result = result.appendNullableError("consumerPrices")
    }
    if (itineraryDescriptions == null) {
      result = result.appendNullableError("itineraryDescriptions")
    }
    if (!includesContractualPriceFound) {
      result = result.appendNullableError("includesContractualPrice")
    }
    if (!includesLastMinutePriceFound) {
      result = result.appendNullableError("includesLastMinutePrice")
    }
    if (promotions == null) {
      result = result.appendNullableError("promotions")
    }
    if (discounts == null) {
      result = result.appendNullableError("discounts")
    }
    if (result == null) {
        return SJAPIJourneyPriceDescription(
            totalPrice!!,
            placementPrice,
            placementReservationType!!,
            soldOut,
            consumerPrices!!,
            itineraryDescriptions!!,
            includesContractualPrice,
            includesLastMinutePrice,
            promotions!!,
            discounts!!,
        loyaltyCampaignEarning
    )
    } else {
        throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
  }
}
