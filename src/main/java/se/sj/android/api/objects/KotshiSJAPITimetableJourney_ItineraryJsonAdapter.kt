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
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped
import se.sj.android.api.objects.SJAPITimetableJourney.Itinerary
import se.sj.android.api.objects.SJAPITimetableJourney.Segment
import kotlinx.parcelize.parcelableCreator

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPITimetableJourney_ItineraryJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<Itinerary>("KotshiJsonAdapter(SJAPITimetableJourney.Itinerary)") {
    private val segmentsAdapter: JsonAdapter<ImmutableList<Segment>> =
            (moshi.adapter<ImmutableList<Segment>>(Types.newParameterizedType(ImmutableList::class.java,
            Segment::class.java)) as JsonAdapter<ImmutableList<Segment>>)

    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            (moshi.adapter<RequiredBasicObject>(RequiredBasicObject::class.java) as JsonAdapter<RequiredBasicObject>)

    private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> = (moshi.adapter<LocalDate>(LocalDate::class.java,
            setOf(Wrapped())) as JsonAdapter<LocalDate>)

    private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> = (moshi.adapter<LocalTime>(LocalTime::class.java,
            setOf(Wrapped())) as JsonAdapter<LocalTime>)

    private val options: JsonReader.Options = JsonReader.Options.of("itineraryReference", "segments",
            "departureLocation", "arrivalLocation", "departureDate", "departureTime", "arrivalDate",
            "arrivalTime")

    override fun toJson(writer: JsonWriter, value: Itinerary?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("itineraryReference")
        writer.value(value.itineraryReference)
        writer.name("segments")
        segmentsAdapter.toJson(writer, value.segments)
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
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Itinerary? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<Itinerary?>()
        }
        reader.beginObject()
        var _itineraryReference: String? = null
        var _segments: ImmutableList<Segment>? = null
        var _departureLocation: RequiredBasicObject? = null
        var _arrivalLocation: RequiredBasicObject? = null
        var _departureDate: LocalDate? = null
        var _departureTime: LocalTime? = null
        var _arrivalDate: LocalDate? = null
        var _arrivalTime: LocalTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _itineraryReference = reader.nextString()
                }

                1 -> _segments = segmentsAdapter.fromJson(reader)
                2 -> _departureLocation = requiredBasicObjectAdapter.fromJson(reader)
                3 -> _arrivalLocation = requiredBasicObjectAdapter.fromJson(reader)
                4 -> _departureDate = wrappedLocalDateAdapter.fromJson(reader)
                5 -> _departureTime = wrappedLocalTimeAdapter.fromJson(reader)
                6 -> _arrivalDate = wrappedLocalDateAdapter.fromJson(reader)
                7 -> _arrivalTime = wrappedLocalTimeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (_itineraryReference == null) errors = errors.appendNullableError("itineraryReference")
        if (_segments == null) errors = errors.appendNullableError("segments")
        if (_departureLocation == null) errors = errors.appendNullableError("departureLocation")
        if (_arrivalLocation == null) errors = errors.appendNullableError("arrivalLocation")
        if (_departureDate == null) errors = errors.appendNullableError("departureDate")
        if (_departureTime == null) errors = errors.appendNullableError("departureTime")
        if (_arrivalDate == null) errors = errors.appendNullableError("arrivalDate")
        if (_arrivalTime == null) errors = errors.appendNullableError("arrivalTime")
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(")").toString())
        }
        val creatorArg0: Any = parcelableCreator<SJAPITimetableJourney.Itinerary>()
        return Itinerary(
                itineraryReference = _itineraryReference!!,
                segments = _segments!!,
                departureLocation = _departureLocation!!,
                arrivalLocation = _arrivalLocation!!,
                departureDate = _departureDate!!,
                departureTime = _departureTime!!,
                arrivalDate = _arrivalDate!!,
                arrivalTime = _arrivalTime!!,
        )
    }
}
