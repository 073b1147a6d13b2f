/*
 * Converts SJMGTrainSubscriptionParameter to and from JSON with Moshi's streaming reader and
 * writer. toJson writes the ten properties in a fixed order. fromJson matches each name against
 * the shared options table and stores the value in a local slot. Only after the whole object is
 * read does it check that every required property arrived. If any are missing, it throws a single
 * JsonDataException that lists all of them along with the reader path.
 */
package se.sj.android.api.parameters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION")
class KotshiSJMGTrainSubscriptionParameterJsonAdapter : NamedJsonAdapter<SJMGTrainSubscriptionParameter>("KotshiJsonAdapter(SJMGTrainSubscriptionParameter)") {
  /**
   * The position of each name here is the number selectName returns, so the when branches in
   * fromJson must follow the same order. Adding a property means adding both a name here and a
   * matching branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "deviceID",
      "deviceType",
      "enabled",
      "fromStationLocationCode",
      "toStationLocationCode",
      "departureDate",
      "automatic",
      "trainNumber",
      "ticketID",
      "travellerID")

  /**
   * A null subscription becomes a JSON null. Otherwise each property is written under its own
   * name, with travellerID passed through even when it is null.
   */
  override fun toJson(writer: JsonWriter, value: SJMGTrainSubscriptionParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("deviceID").value(value.deviceID)
    writer.name("deviceType").value(value.deviceType)
    writer.name("enabled").value(value.enabled)
    writer.name("fromStationLocationCode").value(value.fromStationLocationCode)
    writer.name("toStationLocationCode").value(value.toStationLocationCode)
    writer.name("departureDate").value(value.departureDate)
    writer.name("automatic").value(value.automatic)
    writer.name("trainNumber").value(value.trainNumber)
    writer.name("ticketID").value(value.ticketID)
    writer.name("travellerID").value(value.travellerID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJMGTrainSubscriptionParameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // Each resultN holds the value for options index N. A Boolean has no null to mean absent, so
    // set2 and set6 record whether enabled and automatic were actually read.
    var result0: String? = null
    var result1: String? = null
    var result2 = false
    var set2 = false
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6 = false
    var set6 = false
    var result7: String? = null
    var result8: String? = null
    var result9: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed but leaves the slot untouched, so a null in a
          // required field is later reported exactly like a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result0 = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result1 = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result2 = reader.nextBoolean()
            set2 = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result3 = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result4 = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result5 = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result6 = reader.nextBoolean()
            set6 = true
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result7 = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result8 = reader.nextString()
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result9 = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned, so the next loop pass
          // starts on a name rather than on an orphaned value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every check runs before anything is thrown, so one error names all missing properties. For
    // example, an object holding only deviceID and enabled reports deviceType,
    // fromStationLocationCode, toStationLocationCode, departureDate, automatic, trainNumber and
    // ticketID.
    var exception: StringBuilder? = null
    if (result0 == null) {
      exception = exception.appendNullableError("deviceID")
    }
    if (result1 == null) {
      exception = exception.appendNullableError("deviceType")
    }
    if (!set2) {
      exception = exception.appendNullableError("enabled")
    }
    if (result3 == null) {
      exception = exception.appendNullableError("fromStationLocationCode")
    }
    if (result4 == null) {
      exception = exception.appendNullableError("toStationLocationCode")
    }
    if (result5 == null) {
      exception = exception.appendNullableError("departureDate")
    }
    if (!set6) {
      exception = exception.appendNullableError("automatic")
    }
    if (result7 == null) {
      exception = exception.appendNullableError("trainNumber")
    }
    if (result8 == null) {
      exception = exception.appendNullableError("ticketID")
    }
    // travellerID is the only property left unchecked, so it may stay null. The !! operators
    // cannot fail here, because each of those slots was verified non-null above.
    return when {
      exception != null -> throw JsonDataException((exception.append(" (at path " + reader.path + ")") as StringBuilder).toString())
      else -> SJMGTrainSubscriptionParameter(
        deviceID = result0!!,
        deviceType = result1!!,
        enabled = result2,
        fromStationLocationCode = result3!!,
        toStationLocationCode = result4!!,
        departureDate = result5!!,
        automatic = result6,
        trainNumber = result7!!,
        ticketID = result8!!,
        travellerID = result9
      )
    }
  }
}
