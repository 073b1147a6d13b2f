/*
 * Converts SJAPITimetableJourney.Segment to and from a JSON object with seventeen keys, handing
 * nested values to adapters that are looked up once from the Moshi instance given to the
 * constructor. toJson writes every key in one fixed order. fromJson reads the keys in any order
 * into local variables and skips unknown ones. It then checks all required fields together and
 * either builds the segment or throws one JsonDataException that names every absent field and the
 * reader path. The ruleTypes list is handled apart: its constructor default survives unless the
 * key appears in the input.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Collections
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

public class KotshiSJAPITimetableJourney_SegmentJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPITimetableJourney.Segment>("KotshiJsonAdapter(SJAPITimetableJourney" + ".Segment)") {
  /**
   * Shared by travelMethod, departureLocation, arrivalLocation and segmentProducer, so all four
   * are encoded the same way.
   */
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val basicObjectImmutableListAdapter:
      JsonAdapter<ImmutableList<BasicObject>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, BasicObject::class.java))

  private val sJAPITimetableJourneyChangeTimeAdapter: JsonAdapter<SJAPITimetableJourney.ChangeTime>
      = moshi.adapter(SJAPITimetableJourney.ChangeTime::class.java)

  private val sJAPITimetableJourneyRuleTypesImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPITimetableJourney.RuleTypes>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPITimetableJourney.RuleTypes::class.java))

  /**
   * Passing the WrappedAnnotation qualifier makes Moshi pick the adapter registered for that
   * qualifier instead of a plain LocalDate adapter; the time and duration adapters below use the
   * same qualifier.
   */
  private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, Collections.singleton(WrappedAnnotation()))

  private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> =
      moshi.adapter(LocalTime::class.java, Collections.singleton(WrappedAnnotation()))

  private val wrappedDurationAdapter: JsonAdapter<Duration> =
      moshi.adapter(Duration::class.java, Collections.singleton(WrappedAnnotation()))

  private val basicObjectAdapter: JsonAdapter<BasicObject> = moshi.adapter(BasicObject::class.java)

  /**
   * Positions in this list are the indexes that selectName returns, so the when branches in
   * fromJson depend on this exact order, and inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segmentReference", "transportId",
      "travelMethod", "serviceBrandName", "transportInformations", "changeTime",
      "conceptConstant", "ruleTypes", "departureLocation", "arrivalLocation", "departureDate",
      "departureTime", "arrivalDate", "arrivalTime", "duration", "segmentProducer", "productCode")

  override fun toJson(writer: JsonWriter, value: SJAPITimetableJourney.Segment?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    // Null string fields go through writer.value, which writes a JSON null or, when serializeNulls
    // is off, drops the key.
    writer.beginObject()
    writer.name("segmentReference")
    writer.value(value.segmentReference)
    writer.name("transportId")
    writer.value(value.transportId)
    writer.name("travelMethod")
    this.requiredBasicObjectAdapter.toJson(writer, value.travelMethod)
    writer.name("serviceBrandName")
    writer.value(value.serviceBrandName)
    writer.name("transportInformations")
    // The transportInformations key is filled from realTransportInformations, not from a property
    // of the same name.
    this.basicObjectImmutableListAdapter.toJson(writer,
        value.realTransportInformations)
    writer.name("changeTime")
    this.sJAPITimetableJourneyChangeTimeAdapter.toJson(writer, value.changeTime)
    writer.name("conceptConstant")
    writer.value(value.conceptConstant)
    writer.name("ruleTypes")
    this.sJAPITimetableJourneyRuleTypesImmutableListAdapter.toJson(writer, value.ruleTypes)
    writer.name("departureLocation")
    this.requiredBasicObjectAdapter.toJson(writer, value.departureLocation)
    writer.name("arrivalLocation")
    this.requiredBasicObjectAdapter.toJson(writer, value.arrivalLocation)
    writer.name("departureDate")
    this.wrappedLocalDateAdapter.toJson(writer, value.departureDate)
    writer.name("departureTime")
    this.wrappedLocalTimeAdapter.toJson(writer, value.departureTime)
    writer.name("arrivalDate")
    this.wrappedLocalDateAdapter.toJson(writer, value.arrivalDate)
    writer.name("arrivalTime")
    this.wrappedLocalTimeAdapter.toJson(writer, value.arrivalTime)
    writer.name("duration")
    this.wrappedDurationAdapter.toJson(writer, value.duration)
    writer.name("segmentProducer")
    // The producer property goes out under the key segmentProducer, which is the key fromJson
    // reads it back from.
    this.requiredBasicObjectAdapter.toJson(writer, value.producer)
    writer.name("productCode")
    this.basicObjectAdapter.toJson(writer, value.productCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPITimetableJourney.Segment? {
    // A JSON null in place of the object is consumed and returned as null rather than treated as
    // an error.
    if (reader.peek() === Token.NULL) {
      return reader.nextNull()
    }

    var segmentReference: String? = null
    var transportId: String? = null
    var travelMethod: RequiredBasicObject? = null
    var serviceBrandName: String? = null
    var transportInformations: ImmutableList<BasicObject>? = null
    var changeTime: SJAPITimetableJourney.ChangeTime? = null
    var conceptConstant: String? = null
    var ruleTypes: ImmutableList<SJAPITimetableJourney.RuleTypes>? = null
    // Needed because ruleTypes alone cannot tell an absent key from a key holding null, since both
    // leave it null.
    var ruleTypesIsPresent = false
    var departureLocation: RequiredBasicObject? = null
    var arrivalLocation: RequiredBasicObject? = null
    var departureDate: LocalDate? = null
    var departureTime: LocalTime? = null
    var arrivalDate: LocalDate? = null
    var arrivalTime: LocalTime? = null
    var duration: Duration? = null
    var producer: RequiredBasicObject? = null
    var productCode: BasicObject? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 if the name is unknown; a key
      // repeated in the input is read again, and the later value wins.
      when (reader.selectName(options)) {
        // An explicit null for a string field is skipped, so the variable keeps its earlier value,
        // which is null unless the key already appeared with a string.
        0 -> if (reader.peek() === Token.NULL) {
          reader.skipValue()
        } else {
          segmentReference = reader.nextString()
        }
        1 -> if (reader.peek() === Token.NULL) {
          reader.skipValue()
        } else {
          transportId = reader.nextString()
        }
        // Whatever the delegate returns is stored; if that is null, the required field stays null
        // and is reported by the checks below.
        2 -> travelMethod = this.requiredBasicObjectAdapter.fromJson(reader)
        3 -> if (reader.peek() === Token.NULL) {
          reader.skipValue()
        } else {
          serviceBrandName = reader.nextString()
        }
        4 -> transportInformations = this.basicObjectImmutableListAdapter.fromJson(reader)
        5 -> changeTime = this.sJAPITimetableJourneyChangeTimeAdapter.fromJson(reader)
        6 -> if (reader.peek() === Token.NULL) {
          reader.skipValue()
        } else {
          conceptConstant = reader.nextString()
        }
        7 -> {
          ruleTypes = this.sJAPITimetableJourneyRuleTypesImmutableListAdapter.fromJson(reader)
          // Set even when the list read is null, so an explicit null overrides the constructor
          // default.
          ruleTypesIsPresent = true
        }
        8 -> departureLocation = this.requiredBasicObjectAdapter.fromJson(reader)
        9 -> arrivalLocation = this.requiredBasicObjectAdapter.fromJson(reader)
        10 -> departureDate = this.wrappedLocalDateAdapter.fromJson(reader)
        11 -> departureTime = this.wrappedLocalTimeAdapter.fromJson(reader)
        12 -> arrivalDate = this.wrappedLocalDateAdapter.fromJson(reader)
        13 -> arrivalTime = this.wrappedLocalTimeAdapter.fromJson(reader)
        14 -> duration = this.wrappedDurationAdapter.fromJson(reader)
        15 -> producer = this.requiredBasicObjectAdapter.fromJson(reader)
        16 -> productCode = this.basicObjectAdapter.fromJson(reader)
        -1 -> {
          // Both the name and its whole value, nested or not, are consumed, so the loop stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after the whole object is read, so one exception can list every missing
    // field; with duration and segmentProducer absent, for example, the message names duration,
    // then producer together with its JSON key, followed by the path.
    var error: StringBuilder? = null
    // transportId, serviceBrandName, transportInformations, changeTime, conceptConstant and
    // ruleTypes are not checked and may reach the constructor as null.
    if (segmentReference == null) {
      error = error.appendNullableError("segmentReference")
    }
    if (travelMethod == null) {
      error = error.appendNullableError("travelMethod")
    }
    if (departureLocation == null) {
      error = error.appendNullableError("departureLocation")
    }
    if (arrivalLocation == null) {
      error = error.appendNullableError("arrivalLocation")
    }
    if (departureDate == null) {
      error = error.appendNullableError("departureDate")
    }
    if (departureTime == null) {
      error = error.appendNullableError("departureTime")
    }
    if (arrivalDate == null) {
      error = error.appendNullableError("arrivalDate")
    }
    if (arrivalTime == null) {
      error = error.appendNullableError("arrivalTime")
    }
    if (duration == null) {
      error = error.appendNullableError("duration")
    }
    if (producer == null) {
      error = error.appendNullableError("producer", "segmentProducer")
    }
    if (productCode == null) {
      error = error.appendNullableError("productCode")
    }

    if (error != null) {
      // The collected message gets the reader's current path appended in parentheses before it is
      // thrown.
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')')
          .toString())
    }
    // The !! casts cannot fail here, because every checked field was found non-null above; the
    // unchecked optional fields go in exactly as read.
    val result =  SJAPITimetableJourney.Segment(segmentReference!!,
        transportId,travelMethod!!,serviceBrandName,transportInformations,changeTime,
        conceptConstant,departureLocation = departureLocation!!,arrivalLocation = arrivalLocation!!,
        departureDate = departureDate!!,departureTime = departureTime!!,arrivalDate = arrivalDate!!,
        arrivalTime = arrivalTime!!,duration = duration!!,producer = producer!!,productCode = productCode!!)

    // ruleTypes keeps the constructor default unless the key was present
    return result.copy(ruleTypes = if(ruleTypesIsPresent) ruleTypes else result.ruleTypes)
  }
}
