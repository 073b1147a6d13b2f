package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.Instant
import se.sj.android.api.annotations.Flattened

@javax.annotation.processing.Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiMultirideOrderItemJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<MultirideOrderItem>("KotshiJsonAdapter(MultirideOrderItem)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.javaObjectType)

  private val wrappedDateTimeAdapter: JsonAdapter<WrappedDateTime> =
      moshi.adapter(WrappedDateTime::class.javaObjectType)

  private val multirideOrderItemMultirideAdapter:
      JsonAdapter<MultirideOrderItem.Multiride> =
      moshi.adapter(MultirideOrderItem.Multiride::class.javaObjectType)

  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.javaObjectType)

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.javaObjectType)

  private val flattenedInstantAdapter: JsonAdapter<Instant> =
      moshi.adapter(Instant::class.java, setOf(Flattened()))

  private val options: JsonReader.Options = JsonReader.Options.of(
    "orderId",
    "cartToken",
    "service",
    "startLocationName",
    "endLocationName",
    "startDateTime",
    "endDateTime",
    "multiRideInformation",
    "serviceType",
    "consumerCategory",
    "consumerName",
    "price",
    "lastUpdated",
  )

  override fun toJson(writer: JsonWriter, value: MultirideOrderItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("orderId")
    writer.value(value.orderId)
    writer.name("cartToken")
    writer.value(value.cartToken)
    writer.name("service")
    requiredBasicObjectAdapter.toJson(writer, value.service)
    writer.name("startLocationName")
    writer.value(value.startLocationName)
    writer.name("endLocationName")
    writer.value(value.endLocationName)
    writer.name("startDateTime")
    wrappedDateTimeAdapter.toJson(writer, value.startDateTime)
    writer.name("endDateTime")
    wrappedDateTimeAdapter.toJson(writer, value.endDateTime)
    writer.name("multiRideInformation")
    multirideOrderItemMultirideAdapter.toJson(writer, value.multiRideInformation)
    writer.name("serviceType")
    writer.value(value.serviceType)
    writer.name("consumerCategory")
    requiredBasicObjectAdapter.toJson(writer, value.consumerCategory)
    writer.name("consumerName")
    nameAdapter.toJson(writer, value.consumerName)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("lastUpdated")
    flattenedInstantAdapter.toJson(writer, value.lastUpdated)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MultirideOrderItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var orderIdVar: String? = null
    var cartTokenVar: String? = null
    var serviceVar: RequiredBasicObject? = null
    var startLocationNameVar: String? = null
    var endLocationNameVar: String? = null
    var startDateTimeVar: WrappedDateTime? = null
    var endDateTimeVar: WrappedDateTime? = null
    var multiRideInformationVar: MultirideOrderItem.Multiride? = null
    var serviceTypeVar: String? = null
    var consumerCategoryVar: RequiredBasicObject? = null
    var consumerNameVar: Name? = null
    var priceVar: Price? = null
    var lastUpdatedVar: Instant? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderIdVar = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cartTokenVar = reader.nextString()
          }
        }
        2 -> {
          serviceVar = requiredBasicObjectAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            startLocationNameVar = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            endLocationNameVar = reader.nextString()
          }
        }
        5 -> {
          startDateTimeVar = wrappedDateTimeAdapter.fromJson(reader)
        }
        6 -> {
          endDateTimeVar = wrappedDateTimeAdapter.fromJson(reader)
        }
        7 -> {
          multiRideInformationVar = multirideOrderItemMultirideAdapter.fromJson(reader)
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            serviceTypeVar = reader.nextString()
          }
        }
        9 -> {
          consumerCategoryVar = requiredBasicObjectAdapter.fromJson(reader)
        }
        10 -> {
          consumerNameVar = nameAdapter.fromJson(reader)
        }
        11 -> {
          priceVar = priceAdapter.fromJson(reader)
        }
        12 -> {
          lastUpdatedVar = flattenedInstantAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val missing = orderIdVar == null || cartTokenVar == null || serviceVar == null ||
        startDateTimeVar == null || endDateTimeVar == null ||
        multiRideInformationVar == null || serviceTypeVar == null ||
        consumerCategoryVar == null || consumerNameVar == null || priceVar == null ||
        lastUpdatedVar == null

    return if (missing) {
      var message: StringBuilder? = null
      if (orderIdVar == null) message = message.appendNullableError("orderId")
      if (cartTokenVar == null) message = message.appendNullableError("cartToken")
      if (serviceVar == null) message = message.appendNullableError("service")
      if (startDateTimeVar == null) message = message.appendNullableError("startDateTime")
      if (endDateTimeVar == null) message = message.appendNullableError("endDateTime")
      if (multiRideInformationVar == null) message = message.appendNullableError(
          "multiRideInformation")
      if (serviceTypeVar == null) message = message.appendNullableError("serviceType")
      if (consumerCategoryVar == null) message = message.appendNullableError(
          "consumerCategory")
      if (consumerNameVar == null) message = message.appendNullableError("consumerName")
      if (priceVar == null) message = message.appendNullableError("price")
      if (lastUpdatedVar == null) message = message.appendNullableError("lastUpdated")
      throw JsonDataException("${message!!.append(" (at path ").append(reader.path).append(')')}")
    } else {
      MultirideOrderItem(
        orderId = checkNotNull(orderIdVar),
        cartToken = checkNotNull(cartTokenVar),
        service = checkNotNull(serviceVar),
        startLocationName = startLocationNameVar,
        endLocationName = endLocationNameVar,
        startDateTime = checkNotNull(startDateTimeVar),
        endDateTime = checkNotNull(endDateTimeVar),
        multiRideInformation = checkNotNull(multiRideInformationVar),
        serviceType = checkNotNull(serviceTypeVar),
        consumerCategory = checkNotNull(consumerCategoryVar),
        consumerName = checkNotNull(consumerNameVar),
        price = checkNotNull(priceVar),
        lastUpdated = checkNotNull(lastUpdatedVar),
      )
    }
  }
}
