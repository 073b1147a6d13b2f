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
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped
import se.sj.android.api.objects.SJAPITimetableJourney.Itinerary
import se.sj.android.api.objects.SJAPITimetableJourney.SJAPIRushHour

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPITimetableJourneyJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPITimetableJourney>(
    "KotshiJsonAdapter(SJAPITimetableJourney)"
) {
  private val sJAPITimetableJourneyItineraryImmutableListAdapter:
      JsonAdapter<ImmutableList<Itinerary>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      Itinerary::class.java))

  private val sJAPIRuleTypeImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIRuleType>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIRuleType::class.java))

  private val sJAPITimetableJourneySJAPIRushHourAdapter: JsonAdapter<SJAPIRushHour> =
      moshi.adapter(SJAPIRushHour::class.java)

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      setOf(Wrapped()))

  private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> = moshi.adapter(LocalTime::class.java,
      setOf(Wrapped()))

  private val wrappedDurationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      setOf(Wrapped()))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "hasCompartments",
      "journeyReference",
      "journeyToken",
      "itineraries",
      "numberOfOtherProducers",
      "journeyServiceBrandName",
      "ruleTypes",
      "travelId",
      "rushHour",
      "departureLocation",
      "arrivalLocation",
      "departureDate",
      "departureTime",
      "arrivalDate",
      "arrivalTime",
      "duration"
  )

  override fun toJson(writer: JsonWriter, value: SJAPITimetableJourney?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("hasCompartments")
    writer.value(value.hasCompartments)
    writer.name("journeyReference")
    writer.value(value.journeyReference)
    writer.name("journeyToken")
    writer.value(value.journeyToken)
    writer.name("itineraries")
    sJAPITimetableJourneyItineraryImmutableListAdapter.toJson(writer, value.itineraries)
    writer.name("numberOfOtherProducers")
    writer.value(value.numberOfOtherProducers)
    writer.name("journeyServiceBrandName")
    writer.value(value.journeyServiceBrandName)
    writer.name("ruleTypes")
    sJAPIRuleTypeImmutableListAdapter.toJson(writer, value.ruleTypes)
    writer.name("travelId")
    writer.value(value.travelId)
    writer.name("rushHour")
    sJAPITimetableJourneySJAPIRushHourAdapter.toJson(writer, value.rushHour)
    writer.name("departureLocation")
    requiredBasicObjectAdapter.toJson(writer, value.departureLocation)
    writer.name("arrivalLocation")
    requiredBasicObjectAdapter.toJson(writer, value.arrivalLocation)
    writer.name("departureDate")
    wrappedLocalDateAdapter.toJson(writer, value.departureDate)
    writer.name("departureTime")
    wrappedLocalTimeAdapter.toJson(writer, value.departureTime)
    writer.name("arrivalDate")
    wrappedLocalDateAdapter.toJson(writer, value.arrivalDate)
    writer.name("arrivalTime")
    wrappedLocalTimeAdapter.toJson(writer, value.arrivalTime)
    writer.name("duration")
    wrappedDurationAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPITimetableJourney? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var hasCompartments: Boolean = false
    var hasCompartmentsSet: Byte = 0
    var journeyReference: String? = null
    var journeyToken: String? = null
    var itineraries: ImmutableList<Itinerary>? = null
    var numberOfOtherProducers: Int = 0
    var numberOfOtherProducersSet: Byte = 0
    var journeyServiceBrandName: String? = null
    var ruleTypes: ImmutableList<SJAPIRuleType>? = null
    var travelId: String? = null
    var rushHour: SJAPIRushHour? = null
    var rushHourSet: Byte = 0
    var departureLocation: RequiredBasicObject? = null
    var arrivalLocation: RequiredBasicObject? = null
    var departureDate: LocalDate? = null
    var departureTime: LocalTime? = null
    var arrivalDate: LocalDate? = null
    var arrivalTime: LocalTime? = null
    var duration: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          hasCompartments = reader.nextBoolean()
          hasCompartmentsSet = 1
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          journeyReference = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          journeyToken = reader.nextString()
        }
        3 -> {
          itineraries = sJAPITimetableJourneyItineraryImmutableListAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          numberOfOtherProducers = reader.nextInt()
          numberOfOtherProducersSet = 1
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          journeyServiceBrandName = reader.nextString()
        }
        6 -> {
          ruleTypes = sJAPIRuleTypeImmutableListAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          travelId = reader.nextString()
        }
        8 -> {
          rushHour = sJAPITimetableJourneySJAPIRushHourAdapter.fromJson(reader)
          rushHourSet = 1
        }
        9 -> {
          departureLocation = requiredBasicObjectAdapter.fromJson(reader)
        }
        10 -> {
          arrivalLocation = requiredBasicObjectAdapter.fromJson(reader)
        }
        11 -> {
          departureDate = wrappedLocalDateAdapter.fromJson(reader)
        }
        12 -> {
          departureTime = wrappedLocalTimeAdapter.fromJson(reader)
        }
        13 -> {
          arrivalDate = wrappedLocalDateAdapter.fromJson(reader)
        }
        14 -> {
          arrivalTime = wrappedLocalTimeAdapter.fromJson(reader)
        }
        15 -> {
          duration = wrappedDurationAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (hasCompartmentsSet == 0.toByte()) {
      missingProperty = missingProperty.appendNullableError("hasCompartments")
    }
    if (journeyReference == null) {
      missingProperty = missingProperty.appendNullableError("journeyReference")
    }
    if (itineraries == null) {
      missingProperty = missingProperty.appendNullableError("itineraries")
    }
    if (numberOfOtherProducersSet == 0.toByte()) {
      missingProperty = missingProperty.appendNullableError("numberOfOtherProducers")
    }
    if (departureLocation == null) {
      missingProperty = missingProperty.appendNullableError("departureLocation")
    }
    if (arrivalLocation == null) {
      missingProperty = missingProperty.appendNullableError("arrivalLocation")
    }
    if (departureDate == null) {
      missingProperty = missingProperty.appendNullableError("departureDate")
    }
    if (departureTime == null) {
      missingProperty = missingProperty.appendNullableError("departureTime")
    }
    if (arrivalDate == null) {
      missingProperty = missingProperty.appendNullableError("arrivalDate")
    }
    if (arrivalTime == null) {
      missingProperty = missingProperty.appendNullableError("arrivalTime")
    }
    if (duration == null) {
      missingProperty = missingProperty.appendNullableError("duration")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // rushHour is left at its default here and only overridden when present in the JSON
    val companion_result: SJAPITimetableJourney = SJAPITimetableJourney(
      hasCompartments,
      journeyReference!!,
      journeyToken,
      itineraries!!,
      numberOfOtherProducers,
      journeyServiceBrandName,
      ruleTypes,
      travelId,
      departureLocation = departureLocation!!,
      arrivalLocation = arrivalLocation!!,
      departureDate = departureDate!!,
      departureTime = departureTime!!,
      arrivalDate = arrivalDate!!,
      arrivalTime = arrivalTime!!,
      duration = duration!!
)
    return if (rushHourSet != 0.toByte()) companion_result.copy(
          rushHour = rushHour
    ) else companion_result
  }
}
