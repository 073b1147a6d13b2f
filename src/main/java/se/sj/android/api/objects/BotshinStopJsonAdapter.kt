package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class BotshinStopJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Stop>("KotshiJsonAdapter(Stop)") {
  private val sJMGStationAdapter: JsonAdapter<SJMGStation> =
      moshi.adapter(SJMGStation::class.java)

  private val stationInfoAdapter: JsonAdapter<StationInfo> =
      moshi.adapter(StationInfo::class.java)

  private val options: Options = Options.of("isArrived", "isDeparted", "isAlighting", "isBoarding",
      "station", "arrival", "departure")

  public override fun toJson(writer: JsonWriter, value: Stop?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("isArrived")
    writer.value(value.isArrived)
    writer.name("isDeparted")
    writer.value(value.isDeparted)
    writer.name("isAlighting")
    writer.value(value.isAlighting)
    writer.name("isBoarding")
    writer.value(value.isBoarding)
    writer.name("station")
    sJMGStationAdapter.toJson(writer, value.station)
    writer.name("arrival")
    stationInfoAdapter.toJson(writer, value.arrival)
    writer.name("departure")
    stationInfoAdapter.toJson(writer, value.departure)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Stop? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<Stop>()
    }

    reader.beginObject()
    var isArrivedPresent = false
    var isDepartedPresent = false
    var isAlightingPresent = false
    var isBoardingPresent = false
    var isArrived: Boolean? = null
    var isDeparted: Boolean? = null
    var isAlighting: Boolean? = null
    var isBoarding: Boolean? = null
    var station: SJMGStation? = null
    var arrival: StationInfo? = null
    var departure: StationInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isArrived = reader.nextBoolean()
            isArrivedPresent = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isDeparted = reader.nextBoolean()
            isDepartedPresent = true
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isAlighting = reader.nextBoolean()
            isAlightingPresent = true
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isBoarding = reader.nextBoolean()
            isBoardingPresent = true
          }
        }
        4 -> station = sJMGStationAdapter.fromJson(reader)
        5 -> arrival = stationInfoAdapter.fromJson(reader)
        6 -> departure = stationInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (!isArrivedPresent) {
      missingProperty = missingProperty.appendNullableError("isArrived")
    }
    if (!isDepartedPresent) {
      missingProperty = missingProperty.appendNullableError("isDeparted")
    }
    if (!isAlightingPresent) {
      missingProperty = missingProperty.appendNullableError("isAlighting")
    }
    if (!isBoardingPresent) {
      missingProperty = missingProperty.appendNullableError("isBoarding")
    }
    if (station == null) {
      missingProperty = missingProperty.appendNullableError("station")
    }
    if (arrival == null) {
      missingProperty = missingProperty.appendNullableError("arrival")
    }
    if (departure == null) {
      missingProperty = missingProperty.appendNullableError("departure")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty} (at path ${reader.path})")
    }
    return Stop(
        isArrived = isArrived!!,
        isDeparted = isDeparted!!,
        isAlighting = isAlighting!!,
        isBoarding = isBoarding!!,
        station = station!!,
        arrival = arrival!!,
        departure = departure!!
    )
  }
}
