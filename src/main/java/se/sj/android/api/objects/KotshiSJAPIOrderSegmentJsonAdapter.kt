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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIOrderSegmentJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIOrderSegment>("KotshiJsonAdapter(SJAPIOrderSegment)") {
  private val basicObjectAdapter: JsonAdapter<BasicObject> =
      moshi.adapter<BasicObject>(BasicObject::class.java)

  private val sJAPIOrderSegmentEventImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPIOrderSegmentEvent>> =
      moshi.adapter<ImmutableList<SJAPIOrderSegmentEvent>>(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIOrderSegmentEvent::class.java))

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter<RequiredBasicObject>(RequiredBasicObject::class.java)

  private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter<LocalDate>(LocalDate::class.java, setOf(Wrapped()))

  private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> =
      moshi.adapter<LocalTime>(LocalTime::class.java, setOf(Wrapped()))

  private val wrappedDurationAdapter: JsonAdapter<Duration> =
      moshi.adapter<Duration>(Duration::class.java, setOf(Wrapped()))

  private val basicObjectListAdapter: JsonAdapter<List<BasicObject>> =
      moshi.adapter<List<BasicObject>>(Types.newParameterizedType(List::class.java,
      BasicObject::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("elementId", "transportId",
      "travelMethod", "serviceBrandName", "conceptConstant", "events", "producer", "productCode",
      "departureLocation", "arrivalLocation", "departureDate", "departureTime", "arrivalDate",
      "arrivalTime", "duration", "transportInformations")

  override fun toJson(writer: JsonWriter, value: SJAPIOrderSegment?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("elementId")
    writer.value(value.id)
    writer.name("transportId")
    writer.value(value.transportId)
    writer.name("travelMethod")
    basicObjectAdapter.toJson(writer, value.travelMethod)
    writer.name("serviceBrandName")
    writer.value(value.serviceBrandName)
    writer.name("conceptConstant")
    writer.value(value.conceptConstant)
    writer.name("events")
    sJAPIOrderSegmentEventImmutableListAdapter.toJson(writer, value.events)
    writer.name("producer")
    requiredBasicObjectAdapter.toJson(writer, value.producer)
    writer.name("productCode")
    basicObjectAdapter.toJson(writer, value.productCode)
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
    writer.name("transportInformations")
    basicObjectListAdapter.toJson(writer, value.transportInformations)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderSegment? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIOrderSegment>()
    }
    reader.beginObject()
    var idValue: String? = null
    var transportIdValue: String? = null
    var travelMethodValue: BasicObject? = null
    var serviceBrandNameValue: String? = null
    var conceptConstantValue: String? = null
    var eventsValue: ImmutableList<SJAPIOrderSegmentEvent>? = null
    var producerValue: RequiredBasicObject? = null
    var productCodeValue: BasicObject? = null
    var departureLocationValue: RequiredBasicObject? = null
    var arrivalLocationValue: RequiredBasicObject? = null
    var departureDateValue: LocalDate? = null
    var departureTimeValue: LocalTime? = null
    var arrivalDateValue: LocalDate? = null
    var arrivalTimeValue: LocalTime? = null
    var durationValue: Duration? = null
    var transportInformationsValue: List<BasicObject>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          idValue = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          transportIdValue = reader.nextString()
        }
        2 -> {
          travelMethodValue = basicObjectAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          serviceBrandNameValue = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          conceptConstantValue = reader.nextString()
        }
        5 -> {
          eventsValue = sJAPIOrderSegmentEventImmutableListAdapter.fromJson(reader)
        }
        6 -> {
          producerValue = requiredBasicObjectAdapter.fromJson(reader)
        }
        7 -> {
          productCodeValue = basicObjectAdapter.fromJson(reader)
        }
        8 -> {
          departureLocationValue = requiredBasicObjectAdapter.fromJson(reader)
        }
        9 -> {
          arrivalLocationValue = requiredBasicObjectAdapter.fromJson(reader)
        }
        10 -> {
          departureDateValue = wrappedLocalDateAdapter.fromJson(reader)
        }
        11 -> {
          departureTimeValue = wrappedLocalTimeAdapter.fromJson(reader)
        }
        12 -> {
          arrivalDateValue = wrappedLocalDateAdapter.fromJson(reader)
        }
        13 -> {
          arrivalTimeValue = wrappedLocalTimeAdapter.fromJson(reader)
        }
        14 -> {
          durationValue = wrappedDurationAdapter.fromJson(reader)
        }
        15 -> {
          transportInformationsValue = basicObjectListAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var missing: StringBuilder? = null
    if (idValue == null) {
      missing = missing.appendNullableError("id", "elementId")
    }
    if (travelMethodValue == null) {
      missing = missing.appendNullableError("travelMethod")
    }
    if (producerValue == null) {
      missing = missing.appendNullableError("producer")
    }
    if (productCodeValue == null) {
      missing = missing.appendNullableError("productCode")
    }
    if (departureLocationValue == null) {
      missing = missing.appendNullableError("departureLocation")
    }
    if (arrivalLocationValue == null) {
      missing = missing.appendNullableError("arrivalLocation")
    }
    if (departureDateValue == null) {
      missing = missing.appendNullableError("departureDate")
    }
    if (departureTimeValue == null) {
      missing = missing.appendNullableError("departureTime")
    }
    if (arrivalDateValue == null) {
      missing = missing.appendNullableError("arrivalDate")
    }
    if (arrivalTimeValue == null) {
      missing = missing.appendNullableError("arrivalTime")
    }
    if (durationValue == null) {
      missing = missing.appendNullableError("duration")
    }
    if (missing != null) {
      throw JsonDataException("$missing (at path ${reader.getPath()})")
    }

    return SJAPIOrderSegment(
        id = idValue!!,
        transportId = transportIdValue,
        travelMethod = travelMethodValue!!,
        serviceBrandName = serviceBrandNameValue,
        conceptConstant = conceptConstantValue,
        events = eventsValue,
        producer = producerValue!!,
        productCode = productCodeValue!!,
        departureLocation = departureLocationValue!!,
        arrivalLocation = arrivalLocationValue!!,
        departureDate = departureDateValue!!,
        departureTime = departureTimeValue!!,
        arrivalDate = arrivalDateValue!!,
        arrivalTime = arrivalTimeValue!!,
        duration = durationValue!!,
        transportInformations = transportInformationsValue
    )
  }
}
