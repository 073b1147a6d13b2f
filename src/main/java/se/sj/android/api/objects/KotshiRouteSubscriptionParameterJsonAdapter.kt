/*
 * Converts RouteSubscriptionParameter to and from JSON with Moshi. It covers device identity, an
 * enabled flag, origin and destination station data with times, and two string lists. Strings and
 * the boolean are handled directly, while both lists go through list-of-string adapters obtained
 * from Moshi at construction. fromJson gathers values into locals, uses a one-bit mask to know
 * whether enabled was supplied, then checks every required property and throws a single
 * JsonDataException naming all that are missing. Only id and deviceType may be absent.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRouteSubscriptionParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RouteSubscriptionParameter>("KotshiJsonAdapter(RouteSubscriptionParameter)") {

  /**
   * Both adapters decode List<String> from the same parameterized type; the separate instances
   * differ only in the property name given for lookup errors.
   */
  private val listOfStringNullableAnyAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "weekdays")
  private val trainNumbersAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "trainNumbers")

  /**
   * Each name's index in this list is the selectName result matched by fromJson's when branches;
   * for example, weekdays is 10 and trainNumbers 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "deviceID",
      "deviceType",
      "enabled",
      "fromStationID",
      "fromStationLocationCode",
      "fromTime",
      "toStationID",
      "toStationLocationCode",
      "toTime",
      "weekdays",
      "trainNumbers"
  )

  /**
   * Writes all twelve properties in the same order as the options; a null subscription becomes a
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RouteSubscriptionParameter?) {
    value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("deviceID")
    writer.value(value.deviceID)
    writer.name("deviceType")
    writer.value(value.deviceType)
    writer.name("enabled")
    writer.value(value.enabled)
    writer.name("fromStationID")
    writer.value(value.fromStationID)
    writer.name("fromStationLocationCode")
    writer.value(value.fromStationLocationCode)
    writer.name("fromTime")
    writer.value(value.fromTime)
    writer.name("toStationID")
    writer.value(value.toStationID)
    writer.name("toStationLocationCode")
    writer.value(value.toStationLocationCode)
    writer.name("toTime")
    writer.value(value.toTime)
    writer.name("weekdays")
    listOfStringNullableAnyAdapter.toJson(writer, value.weekdays)
    writer.name("trainNumbers")
    trainNumbersAdapter.toJson(writer, value.trainNumbers)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RouteSubscriptionParameter? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var id__: String? = null
    var deviceID__: String? = null
    var deviceType__: String? = null
    // false is only a placeholder: _mask0, not this value, decides whether enabled was given, so
    // an input of false is still accepted.
    var enabled__ = false
    var fromStationID__: String? = null
    var fromStationLocationCode__: String? = null
    var fromTime__: String? = null
    var toStationID__: String? = null
    var toStationLocationCode__: String? = null
    var toTime__: String? = null
    var weekdays__: List<String>? = null
    var trainNumbers__: List<String>? = null
    // Set once "enabled" has been read.
    var _mask0 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id is optional: a JSON null or missing key leaves it null, and no check follows.
          if (reader.peek() != JsonReader.Token.NULL) {
            id__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            deviceID__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            deviceType__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            // An explicit null for enabled is skipped without setting the bit, so it is reported
            // as missing.
            enabled__ = reader.nextBoolean()
            _mask0 = _mask0 or 0x1
          } else {
            reader.skipValue()
          }
        }
        4 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            fromStationID__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        5 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            fromStationLocationCode__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        6 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            fromTime__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        7 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            toStationID__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        8 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            toStationLocationCode__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        9 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            toTime__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        // A null list from the delegate is rejected after the loop; an empty array is accepted
        // because only null is checked.
        10 -> weekdays__ = listOfStringNullableAnyAdapter.fromJson(reader)
        11 -> trainNumbers__ = trainNumbersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All required checks run before throwing. For example, an object holding only deviceID and
    // enabled:true reports the eight remaining required names in one message, followed by the
    // reader path.
    var _errorBuilder: StringBuilder? = null
    if (deviceID__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("deviceID")
    }
    // _mask0 can only be 0 or 1 here, since 0x1 is the only bit ever set.
    if (_mask0 == 0) {
      _errorBuilder = _errorBuilder.appendNullableError("enabled")
    }
    if (fromStationID__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("fromStationID")
    }
    if (fromStationLocationCode__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("fromStationLocationCode")
    }
    if (fromTime__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("fromTime")
    }
    if (toStationID__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("toStationID")
    }
    if (toStationLocationCode__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("toStationLocationCode")
    }
    if (toTime__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("toTime")
    }
    if (weekdays__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("weekdays")
    }
    if (trainNumbers__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("trainNumbers")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    // Each !! is backed by a null check above that would already have thrown; id and deviceType
    // pass through as possibly null.
    return RouteSubscriptionParameter(
        id = id__,
        deviceID = deviceID__!!,
        deviceType = deviceType__,
        enabled = enabled__,
        fromStationID = fromStationID__!!,
        fromStationLocationCode = fromStationLocationCode__!!,
        fromTime = fromTime__!!,
        toStationID = toStationID__!!,
        toStationLocationCode = toStationLocationCode__!!,
        toTime = toTime__!!,
        weekdays = weekdays__!!,
        trainNumbers = trainNumbers__!!
    )
  }
}
