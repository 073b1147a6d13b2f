package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIDiscountServiceJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<SJAPIDiscountService>("KotshiJsonAdapter(SJAPIDiscountService)") {
  private val sJAPIDiscountOptionImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPIDiscountOption>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIDiscountOption::class.java))

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val sJAPIDiscountServiceClassificationAdapter:
      JsonAdapter<SJAPIDiscountServiceClassification> =
      moshi.adapter(SJAPIDiscountServiceClassification::class.java)

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val routeLocationImmutableListAdapter: JsonAdapter<ImmutableList<RouteLocation>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      RouteLocation::class.java))

  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("options", "service", "serviceHelpText",
      "serviceHelpTextLong", "classification", "discountCodeId", "discountPriceToken",
      "purchaseEnabled", "purchaseState", "price", "routeLocations", "eventIds")

  override public fun toJson(writer: JsonWriter, value: SJAPIDiscountService?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("options")
    sJAPIDiscountOptionImmutableListAdapter.toJson(writer, value.options)
    writer.name("service")
    requiredBasicObjectAdapter.toJson(writer, value.service)
    writer.name("serviceHelpText")
    writer.value(value.serviceHelpText)
    writer.name("serviceHelpTextLong")
    writer.value(value.serviceHelpTextLong)
    writer.name("classification")
    sJAPIDiscountServiceClassificationAdapter.toJson(writer, value.classification)
    writer.name("discountCodeId")
    writer.value(value.discountCodeId)
    writer.name("discountPriceToken")
    writer.value(value.discountPriceToken)
    writer.name("purchaseEnabled")
    writer.value(value.purchaseEnabled)
    writer.name("purchaseState")
    writer.value(value.purchaseState)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("routeLocations")
    routeLocationImmutableListAdapter.toJson(writer, value.routeLocations)
    writer.name("eventIds")
    stringImmutableListAdapter.toJson(writer, value.eventIds)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): SJAPIDiscountService? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var options2: ImmutableList<SJAPIDiscountOption>? = null
    var service: RequiredBasicObject? = null
    var serviceHelpText: String? = null
    var serviceHelpTextLong: String? = null
    var classification: SJAPIDiscountServiceClassification? = null
    var discountCodeId: String? = null
    var discountPriceToken: String? = null
    var purchaseEnabled: Boolean? = null
    var purchaseState: String? = null
    var price: Price? = null
    var routeLocations: ImmutableList<RouteLocation>? = null
    var eventIds: ImmutableList<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> options2 = sJAPIDiscountOptionImmutableListAdapter.fromJson(reader)
        1 -> service = requiredBasicObjectAdapter.fromJson(reader)
        2 -> serviceHelpText = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            serviceHelpText
          } else {
          reader.nextString()
        }
        3 -> serviceHelpTextLong = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            serviceHelpTextLong
          } else {
          reader.nextString()
        }
        4 -> classification = sJAPIDiscountServiceClassificationAdapter.fromJson(reader)
        5 -> discountCodeId = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            discountCodeId
          } else {
          reader.nextString()
        }
        6 -> discountPriceToken = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            discountPriceToken
          } else {
          reader.nextString()
        }
        7 -> purchaseEnabled = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            purchaseEnabled
          } else {
          reader.nextBoolean()
        }
        8 -> purchaseState = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            purchaseState
          } else {
          reader.nextString()
        }
        9 -> price = priceAdapter.fromJson(reader)
        10 -> routeLocations = routeLocationImmutableListAdapter.fromJson(reader)
        11 -> eventIds = stringImmutableListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (options2 == null) {
        builder = builder.appendNullableError("options")
    }
    if (service == null) {
        builder = builder.appendNullableError("service")
    }
    if (classification == null) {
        builder = builder.appendNullableError("classification")
    }
    if (purchaseEnabled == null) {
        builder = builder.appendNullableError("purchaseEnabled")
    }
    if (price == null) {
        builder = builder.appendNullableError("price")
    }
    if (routeLocations == null) {
        builder = builder.appendNullableError("routeLocations")
    }
    if (builder != null) {
      val message: String =
          builder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    return SJAPIDiscountService(options2!!,
        service!!,
        serviceHelpText,
        serviceHelpTextLong,
        classification!!,
        discountCodeId,
        discountPriceToken,
        purchaseEnabled!!,
        purchaseState,
        price!!,
        routeLocations!!,
        eventIds)
  }
}
