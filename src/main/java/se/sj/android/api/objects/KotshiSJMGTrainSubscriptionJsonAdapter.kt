/*
 * Serializes SJMGTrainSubscription to and from a flat JSON object with twelve keys. Ten string
 * fields are read inline. The two Boolean flags, enabled and automatic, carry the presence bits
 * 0x1 and 0x2 in _bitField0, because a Boolean defaulting to false cannot show absence. After the
 * loop every field except deviceType is required, while deviceType may be absent or null and is
 * passed through as null. All missing names go into one JsonDataException thrown after the object
 * closes, so the constructor's non-null assertions are reached only when every check has passed.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSJMGTrainSubscriptionJsonAdapter : NamedJsonAdapter<SJMGTrainSubscription>("KotshiJsonAdapter(SJMGTrainSubscription)") {
  /**
   * Each key's position is its branch number in fromJson, with 7 for enabled and 11 for automatic.
   * Reordering keys without renumbering the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", 
    "deviceID", 
    "deviceType", 
    "fromStationID", 
    "fromStationLocationCode", 
    "toStationID", 
    "toStationLocationCode", 
    "enabled", 
    "trainNumber", 
    "departureDate", 
    "ticketID", 
    "automatic")
  
  /**
   * Every property is written. A null deviceType is either written as JSON null or left out,
   * depending on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SJMGTrainSubscription?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value.id)
    writer.name("deviceID").value(value.deviceID)
    writer.name("deviceType").value(value.deviceType)
    writer.name("fromStationID").value(value.fromStationID)
    writer.name("fromStationLocationCode").value(value.fromStationLocationCode)
    writer.name("toStationID").value(value.toStationID)
    writer.name("toStationLocationCode").value(value.toStationLocationCode)
    writer.name("enabled").value(value.enabled)
    writer.name("trainNumber").value(value.trainNumber)
    writer.name("departureDate").value(value.departureDate)
    writer.name("ticketID").value(value.ticketID)
    writer.name("automatic").value(value.automatic)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SJMGTrainSubscription? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJMGTrainSubscription>()
    reader.beginObject()
    var _error: StringBuilder? = null
    var _id: String? = null
    var _deviceID: String? = null
    var _deviceType: String? = null
    var _fromStationID: String? = null
    var _fromStationLocationCode: String? = null
    var _toStationID: String? = null
    var _toStationLocationCode: String? = null
    var _enabled: Boolean = false
    var _trainNumber: String? = null
    var _departureDate: String? = null
    var _ticketID: String? = null
    var _automatic: Boolean = false
    // Example: JSON with "automatic":true but no "enabled" ends with _bitField0 at 0x2. Since 0x2
    // and 0x1 is 0, enabled is reported missing while automatic passes.
    var _bitField0: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _id = reader.nextString()
            }
        }
        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _deviceID = reader.nextString()
            }
        }
        2 -> {
            // deviceType is the one string with no check after the loop, so skipping a null here
            // simply leaves it null in the result.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _deviceType = reader.nextString()
            }
        }
        3 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _fromStationID = reader.nextString()
            }
        }
        4 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _fromStationLocationCode = reader.nextString()
            }
        }
        5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _toStationID = reader.nextString()
            }
        }
        6 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _toStationLocationCode = reader.nextString()
            }
        }
        7 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextBoolean accepts only a JSON true or false. A string such as "true" makes it
              // throw instead of being counted as missing.
              _enabled = reader.nextBoolean()
              _bitField0 = _bitField0 or 0x1
            }
        }
        8 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _trainNumber = reader.nextString()
            }
        }
        9 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _departureDate = reader.nextString()
            }
        }
        10 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _ticketID = reader.nextString()
            }
        }
        11 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _automatic = reader.nextBoolean()
              _bitField0 = _bitField0 or 0x2
            }
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // Keys not listed in options are discarded, however many there are, so they never cause
          // a parsing failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // The checks run in declaration order, so the error lists missing names in that order.
    // deviceType has no check because it is optional.
    if (_id == null) {
      _error = _error.appendNullableError("id")
    }
    if (_deviceID == null) {
      _error = _error.appendNullableError("deviceID")
    }
    if (_fromStationID == null) {
      _error = _error.appendNullableError("fromStationID")
    }
    if (_fromStationLocationCode == null) {
      _error = _error.appendNullableError("fromStationLocationCode")
    }
    if (_toStationID == null) {
      _error = _error.appendNullableError("toStationID")
    }
    if (_toStationLocationCode == null) {
      _error = _error.appendNullableError("toStationLocationCode")
    }
    if (_bitField0 and 0x1 == 0x0)  {
      _error = _error.appendNullableError("enabled")
    }
    if (_trainNumber == null) {
      _error = _error.appendNullableError("trainNumber")
    }
    if (_departureDate == null) {
      _error = _error.appendNullableError("departureDate")
    }
    if (_ticketID == null) {
      _error = _error.appendNullableError("ticketID")
    }
    // Bit 0x2 belongs to automatic alone, so this check does not depend on whether enabled's bit
    // 0x1 was set.
    if (_bitField0 and 0x2 == 0x0)  {
      _error = _error.appendNullableError("automatic")
    }
    if (_error != null) throw JsonDataException(_error.append(" (at path ").append(reader.getPath()).append(')').toString())
    
    return SJMGTrainSubscription(
        id = _id!!,
        deviceID = _deviceID!!,
        deviceType = _deviceType,
        fromStationID = _fromStationID!!,
        fromStationLocationCode = _fromStationLocationCode!!,
        toStationID = _toStationID!!,
        toStationLocationCode = _toStationLocationCode!!,
        enabled = _enabled,
        trainNumber = _trainNumber!!,
        departureDate = _departureDate!!,
        ticketID = _ticketID!!,
        automatic = _automatic
    )
  }
}
