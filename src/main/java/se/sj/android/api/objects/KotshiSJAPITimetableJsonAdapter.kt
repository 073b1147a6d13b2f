/*
 * Converts SJAPITimetable to and from a JSON object holding an integer maxNrOfPriceQuotes and four
 * lists, each list encoded by a Moshi adapter resolved once in the constructor. toJson writes the
 * five keys in a fixed order. fromJson reads them in any order, skips unknown keys and throws one
 * JsonDataException naming every missing required field before building the timetable. rushHours
 * is the only optional field.
 */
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

public class KotshiSJAPITimetableJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPITimetable>("KotshiJsonAdapter(SJAPITimetable)") {
  private val sJAPITimetableJourneyImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPITimetableJourney>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPITimetableJourney::class.java))
  private val sJAPITimetableEventImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPITimetableEvent>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPITimetableEvent::class.java))
  private val sJAPITimetableAlternativeImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPITimetableAlternative>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPITimetableAlternative::class.java))
  /**
   * rushHours uses a plain List adapter rather than ImmutableList, and it is the one list that
   * fromJson does not check for presence.
   */
  private val sJAPITimetableSJAPIRushHourListAdapter: JsonAdapter<List<SJAPITimetable.SJAPIRushHour>> = moshi.adapter(Types.newParameterizedType(List::class.java, SJAPITimetable.SJAPIRushHour::class.java))
  /**
   * This order gives the indexes 0 to 4 that the when in fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxNrOfPriceQuotes", "journeys",
      "events", "alternatives", "rushHours")

  override fun toJson(writer: JsonWriter, value: SJAPITimetable?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("maxNrOfPriceQuotes")
    writer.value(value.maxNrOfPriceQuotes)
    writer.name("journeys")
    this.sJAPITimetableJourneyImmutableListAdapter.toJson(writer, value.journeys)
    writer.name("events")
    this.sJAPITimetableEventImmutableListAdapter.toJson(writer, value.events)
    writer.name("alternatives")
    this.sJAPITimetableAlternativeImmutableListAdapter.toJson(writer, value.alternatives)
    writer.name("rushHours")
    this.sJAPITimetableSJAPIRushHourListAdapter.toJson(writer, value.rushHours)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPITimetable? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // An Int cannot be null, so presence is tracked by a separate flag; a 0 read from JSON counts
    // as present, while a missing key or an explicit null leaves the flag false and is reported as
    // missing.
    var maxNrOfPriceQuotes: Int = 0
    var maxNrOfPriceQuotesIsPresent = false
    var journeys: ImmutableList<SJAPITimetableJourney>? = null
    var events: ImmutableList<SJAPITimetableEvent>? = null
    var alternatives: ImmutableList<SJAPITimetableAlternative>? = null
    var rushHours: List<SJAPITimetable.SJAPIRushHour>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          maxNrOfPriceQuotes = reader.nextInt()
          maxNrOfPriceQuotesIsPresent = true
        }
        // If a list adapter yields null, the field stays null and, except for rushHours, fails the
        // checks below.
        1 -> journeys = this.sJAPITimetableJourneyImmutableListAdapter.fromJson(reader)
        2 -> events = this.sJAPITimetableEventImmutableListAdapter.fromJson(reader)
        3 -> alternatives = this.sJAPITimetableAlternativeImmutableListAdapter.fromJson(reader)
        4 -> rushHours = this.sJAPITimetableSJAPIRushHourListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (!maxNrOfPriceQuotesIsPresent) {
      error = error.appendNullableError("maxNrOfPriceQuotes")
    }
    if (journeys == null) {
      error = error.appendNullableError("journeys")
    }
    if (events == null) {
      error = error.appendNullableError("events")
    }
    if (alternatives == null) {
      error = error.appendNullableError("alternatives")
    }


    // Input with only journeys and events, for example, produces a single exception listing
    // maxNrOfPriceQuotes and alternatives, followed by the reader path.
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')')
          .toString())
    }

    // rushHours may be null here, while the other three lists are non-null after the checks.
    return SJAPITimetable(maxNrOfPriceQuotes, journeys!!, events!!, alternatives!!, rushHours)
  }
}
