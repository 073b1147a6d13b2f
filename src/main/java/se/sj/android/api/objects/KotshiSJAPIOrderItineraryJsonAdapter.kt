package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
public class KotshiSJAPIOrderItineraryJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<SJAPIOrderItinerary>("KotshiJsonAdapter(SJAPIOrderItinerary)") {
    public override fun toJson(writer: JsonWriter, value: SJAPIOrderItinerary?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("itemId")
        writer.value(value.id)
        writer.name("serviceProducer")
        basicObjectAdapter.toJson(writer, value.serviceProducer)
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
        writer.name("elements")
        sJAPIOrderSegmentImmutableListAdapter.toJson(writer, value.segments)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): SJAPIOrderItinerary? {
        if (reader.peek() == Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var id: String? = null
        var serviceProducer: BasicObject? = null
        var departureLocation: RequiredBasicObject? = null
        var arrivalLocation: RequiredBasicObject? = null
        var departureDate: LocalDate? = null
        var departureTime: LocalTime? = null
        var arrivalDate: LocalDate? = null
        var arrivalTime: LocalTime? = null
        var duration: Duration? = null
        var segments: ImmutableList<SJAPIOrderSegment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> serviceProducer = basicObjectAdapter.fromJson(reader)
                2 -> departureLocation = requiredBasicObjectAdapter.fromJson(reader)
                3 -> arrivalLocation = requiredBasicObjectAdapter.fromJson(reader)
                4 -> departureDate = wrappedLocalDateAdapter.fromJson(reader)
                5 -> departureTime = wrappedLocalTimeAdapter.fromJson(reader)
                6 -> arrivalDate = wrappedLocalDateAdapter.fromJson(reader)
                7 -> arrivalTime = wrappedLocalTimeAdapter.fromJson(reader)
                8 -> duration = wrappedDurationAdapter.fromJson(reader)
                9 -> segments = sJAPIOrderSegmentImmutableListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (id == null) {
            errors = errors.appendNullableError("id", "itemId")
        }
        if (departureLocation == null) {
            errors = errors.appendNullableError("departureLocation")
        }
        if (arrivalLocation == null) {
            errors = errors.appendNullableError("arrivalLocation")
        }
        if (departureDate == null) {
            errors = errors.appendNullableError("departureDate")
        }
        if (departureTime == null) {
            errors = errors.appendNullableError("departureTime")
        }
        if (arrivalDate == null) {
            errors = errors.appendNullableError("arrivalDate")
        }
        if (arrivalTime == null) {
            errors = errors.appendNullableError("arrivalTime")
        }
        if (duration == null) {
            errors = errors.appendNullableError("duration")
        }
        if (segments == null) {
            errors = errors.appendNullableError("segments", "elements")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIOrderItinerary(
            id!!,
            serviceProducer,
            departureLocation!!,
            arrivalLocation!!,
            departureDate!!,
            departureTime!!,
            arrivalDate!!,
            arrivalTime!!,
            duration!!,
            segments!!
        )
    }

    private val basicObjectAdapter: JsonAdapter<BasicObject> = moshi.adapter(BasicObject::class.javaObjectType)

    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.javaObjectType)

    private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> = moshi.adapter<LocalDate>(LocalDate::class.javaObjectType, setOf(Wrapped()))

    private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> = moshi.adapter<LocalTime>(LocalTime::class.javaObjectType, setOf(Wrapped()))

    private val wrappedDurationAdapter: JsonAdapter<Duration> = moshi.adapter<Duration>(Duration::class.javaObjectType, setOf(Wrapped()))

    private val sJAPIOrderSegmentImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIOrderSegment>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,SJAPIOrderSegment::class.javaObjectType))

    private val options: Options = Options.of(
        "itemId",
        "serviceProducer",
        "departureLocation",
        "arrivalLocation",
        "departureDate",
        "departureTime",
        "arrivalDate",
        "arrivalTime",
        "duration",
        "elements",
    )
}
