package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPIServiceGroup_Journey_DetailJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPIServiceGroup.Journey.Detail>("KotshiJsonAdapter(SJAPIServiceGroup.Journey.Detail)")
        {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
            moshi.adapter(RequiredBasicObject::class.java)

    private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
            setOf(Wrapped()))

    private val wrappedLocalTimeAdapter: JsonAdapter<LocalTime> = moshi.adapter(LocalTime::class.java,
            setOf(Wrapped()))

    private val wrappedDurationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
            setOf(Wrapped()))

    private val sJAPIOrderItineraryImmutableListAdapter:
            JsonAdapter<ImmutableList<SJAPIOrderItinerary>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            SJAPIOrderItinerary::class.java))

    private val sJAPIRuleTypeImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIRuleType>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            SJAPIRuleType::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("departureLocation",
            "arrivalLocation", "departureDate", "departureTime", "arrivalDate", "arrivalTime",
            "duration", "items", "travelId", "numberOfOtherProducers", "serviceDescriptionName",
            "serviceDescriptionFlex", "ruleTypes")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: SJAPIServiceGroup.Journey.Detail?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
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
        writer.name("items")
        sJAPIOrderItineraryImmutableListAdapter.toJson(writer, value.itineraries)
        writer.name("travelId")
        writer.value(value.travelId)
        writer.name("numberOfOtherProducers")
        writer.value(value.numberOfOtherProducers)
        writer.name("serviceDescriptionName")
        writer.value(value.serviceDescriptionName)
        writer.name("serviceDescriptionFlex")
        writer.value(value.serviceDescriptionFlex)
        writer.name("ruleTypes")
        sJAPIRuleTypeImmutableListAdapter.toJson(writer, value.ruleTypes)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SJAPIServiceGroup.Journey.Detail? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var departureLocation: RequiredBasicObject? = null
        var arrivalLocation: RequiredBasicObject? = null
        var departureDate: LocalDate? = null
        var departureTime: LocalTime? = null
        var arrivalDate: LocalDate? = null
        var arrivalTime: LocalTime? = null
        var duration: Duration? = null
        var itineraries: ImmutableList<SJAPIOrderItinerary>? = null
        var travelId: String? = null
        var numberOfOtherProducers: Int? = null
        var serviceDescriptionName: String? = null
        var serviceDescriptionFlex: String? = null
        var ruleTypes: ImmutableList<SJAPIRuleType>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> departureLocation = requiredBasicObjectAdapter.fromJson(reader)
                1 -> arrivalLocation = requiredBasicObjectAdapter.fromJson(reader)
                2 -> departureDate = wrappedLocalDateAdapter.fromJson(reader)
                3 -> departureTime = wrappedLocalTimeAdapter.fromJson(reader)
                4 -> arrivalDate = wrappedLocalDateAdapter.fromJson(reader)
                5 -> arrivalTime = wrappedLocalTimeAdapter.fromJson(reader)
                6 -> duration = wrappedDurationAdapter.fromJson(reader)
                7 -> itineraries = sJAPIOrderItineraryImmutableListAdapter.fromJson(reader)
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        travelId = reader.nextString()
                    }
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        numberOfOtherProducers = reader.nextInt()
                    }
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        serviceDescriptionName = reader.nextString()
                    }
                }
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        serviceDescriptionFlex = reader.nextString()
                    }
                }
                12 -> ruleTypes = sJAPIRuleTypeImmutableListAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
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
        if (itineraries == null) {
            errors = errors.appendNullableError("itineraries", "items")
        }
        if (errors != null) {
            errors.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errors.toString())
        }
        return SJAPIServiceGroup.Journey.Detail(departureLocation!!, arrivalLocation!!,
                departureDate!!, departureTime!!, arrivalDate!!, arrivalTime!!, duration!!,
                itineraries!!, travelId, numberOfOtherProducers, serviceDescriptionName,
                serviceDescriptionFlex, ruleTypes)
    }
}
