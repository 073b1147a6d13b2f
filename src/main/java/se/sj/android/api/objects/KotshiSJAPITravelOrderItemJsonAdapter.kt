package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.Instant
import se.sj.android.api.annotations.Flattened
import se.sj.android.api.annotations.Wrapped

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPITravelOrderItemJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SJAPITravelOrderItem>("KotshiJsonAdapter(SJAPITravelOrderItem)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val wrappedInstantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      setOf(Wrapped()))

  private val flattenedInstantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      setOf(Flattened()))

  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "cartToken", "service",
      "serviceType", "orderStatus", "orderItemStatus", "startLocationName", "endLocationName",
      "startDateTime", "endDateTime", "lastUpdated")

  override fun toJson(writer: JsonWriter, value: SJAPITravelOrderItem?) {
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
    writer.name("serviceType")
    writer.value(value.serviceType)
    writer.name("orderStatus")
    writer.value(value.orderStatus)
    writer.name("orderItemStatus")
    writer.value(value.orderItemStatus)
    writer.name("startLocationName")
    writer.value(value.startLocationName)
    writer.name("endLocationName")
    writer.value(value.endLocationName)
    writer.name("startDateTime")
    wrappedInstantAdapter.toJson(writer, value.startDateTime)
    writer.name("endDateTime")
    wrappedInstantAdapter.toJson(writer, value.endDateTime)
    writer.name("lastUpdated")
    flattenedInstantAdapter.toJson(writer, value.lastUpdated)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPITravelOrderItem? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPITravelOrderItem?>()
    var orderId: String? = null
    var cartToken: String? = null
    var service: RequiredBasicObject? = null
    var serviceType: String? = null
    var orderStatus: String? = null
    var orderItemStatus: String? = null
    var startLocationName: String? = null
    var endLocationName: String? = null
    var startDateTime: Instant? = null
    var endDateTime: Instant? = null
    var lastUpdated: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          orderId = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          cartToken = reader.nextString()
        }
        2 -> service = requiredBasicObjectAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          serviceType = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          orderStatus = reader.nextString()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          orderItemStatus = reader.nextString()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          startLocationName = reader.nextString()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          endLocationName = reader.nextString()
        }
        8 -> startDateTime = wrappedInstantAdapter.fromJson(reader)
        9 -> endDateTime = wrappedInstantAdapter.fromJson(reader)
        10 -> lastUpdated = flattenedInstantAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (orderId === null) {
      errorBuilder = errorBuilder.appendNullableError("orderId")
    }
    if (cartToken === null) {
      errorBuilder = errorBuilder.appendNullableError("cartToken")
    }
    if (service === null) {
      errorBuilder = errorBuilder.appendNullableError("service")
    }
    if (serviceType === null) {
      errorBuilder = errorBuilder.appendNullableError("serviceType")
    }
    if (orderStatus === null) {
      errorBuilder = errorBuilder.appendNullableError("orderStatus")
    }
    if (orderItemStatus === null) {
      errorBuilder = errorBuilder.appendNullableError("orderItemStatus")
    }
    if (startDateTime === null) {
      errorBuilder = errorBuilder.appendNullableError("startDateTime")
    }
    if (lastUpdated === null) {
      errorBuilder = errorBuilder.appendNullableError("lastUpdated")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPITravelOrderItem(orderId = orderId!!, cartToken = cartToken!!, service = service!!,
        serviceType = serviceType!!, orderStatus = orderStatus!!, orderItemStatus = orderItemStatus!!,
        startLocationName = startLocationName, endLocationName = endLocationName, startDateTime =
        startDateTime!!, endDateTime = endDateTime, lastUpdated = lastUpdated!!)
  }
}
