/*
 * Converts Stop to and from JSON. The four booleans are read and written directly, while station,
 * arrival and departure go through adapters Moshi supplies for SJMGStation and StationInfo. All
 * seven properties are required, so fromJson gathers the names it recognizes into nullable locals
 * and skips unknown ones. After the object closes, it reports every missing or null property in
 * one JsonDataException before building the Stop.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStopJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Stop>("KotshiJsonAdapter(Stop)") {
  private val stationAdapter: JsonAdapter<SJMGStation?> = moshi.adapter(SJMGStation::class.java, emptySet(), "station")

  /**
   * arrival and departure share the StationInfo type but each holds its own adapter instance.
   */
  private val arrivalAdapter: JsonAdapter<StationInfo?> = moshi.adapter(StationInfo::class.java, emptySet(), "arrival")

  private val departureAdapter: JsonAdapter<StationInfo?> = moshi.adapter(StationInfo::class.java, emptySet(), "departure")

  private val options: JsonReader.Options = JsonReader.Options.of("isArrived", "isDeparted", "isAlighting", "isBoarding",
      "station", "arrival", "departure")

  /**
   * A null Stop is written as a JSON null; otherwise all seven names are written in the same order
   * as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: Stop?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("isArrived").value(value_.isArrived)
    writer.name("isDeparted").value(value_.isDeparted)
    writer.name("isAlighting").value(value_.isAlighting)
    writer.name("isBoarding").value(value_.isBoarding)
    writer.name("station")
    stationAdapter.toJson(writer, value_.station)
    writer.name("arrival")
    arrivalAdapter.toJson(writer, value_.arrival)
    writer.name("departure")
    departureAdapter.toJson(writer, value_.departure)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Stop? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var localisArrived: Boolean? = null
    var localisDeparted: Boolean? = null
    var localisAlighting: Boolean? = null
    var localisBoarding: Boolean? = null
    var localstation: SJMGStation? = null
    var localarrival: StationInfo? = null
    var localdeparture: StationInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a boolean is skipped, so it is treated the same as an absent key;
        // nextBoolean throws for any other non-boolean token.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localisArrived = reader.nextBoolean()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localisDeparted = reader.nextBoolean()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localisAlighting = reader.nextBoolean()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localisBoarding = reader.nextBoolean()
        // The nested adapters may return null for a JSON null, and that too is reported as an
        // error below.
        4 -> localstation = stationAdapter.fromJson(reader)
        5 -> localarrival = arrivalAdapter.fromJson(reader)
        6 -> localdeparture = departureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    // The checks run in declared property order and each appends to the same builder. For example,
    // JSON missing isBoarding and departure produces one exception naming both, isBoarding first.
    if (localisArrived == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("isArrived")
    }
    if (localisDeparted == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("isDeparted")
    }
    if (localisAlighting == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("isAlighting")
    }
    if (localisBoarding == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("isBoarding")
    }
    if (localstation == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("station")
    }
    if (localarrival == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("arrival")
    }
    if (localdeparture == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("departure")
    }
    if (missingPropertyBuilder != null) throw JsonDataException("${missingPropertyBuilder} (at path ${reader.path})")
    // Every null case already threw above, so none of these !! can fail.
    return Stop(
        isArrived = localisArrived!!,
        isDeparted = localisDeparted!!,
        isAlighting = localisAlighting!!,
        isBoarding = localisBoarding!!,
        station = localstation!!,
        arrival = localarrival!!,
        departure = localdeparture!!
    )
  }
}
