package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * A JsonAdapter for [SJAPITimetableAlternative]
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPITimetableAlternativeJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPITimetableAlternative>("KotshiJsonAdapter(SJAPITimetableAlternative)") {
    private val eventIdsAdapter: JsonAdapter<ImmutableSet<String>> =
        moshi.adapter<ImmutableSet<String>>(
            Types.newParameterizedType(
                ImmutableSet::class.java,
                String::class.java,
            ),
        )
    private val locationAdapter: JsonAdapter<RequiredBasicObject> =
        moshi.adapter<RequiredBasicObject>(RequiredBasicObject::class.java)
    private val journeysAdapter: JsonAdapter<ImmutableList<SJAPITimetableJourney>> =
        moshi.adapter<ImmutableList<SJAPITimetableJourney>>(
            Types.newParameterizedType(
                ImmutableList::class.java,
                SJAPITimetableJourney::class.java,
            ),
        )
    private val options: JsonReader.Options =
        JsonReader.Options.of("eventIds", "departureLocation", "arrivalLocation", "type", "journeys")

    override fun toJson(writer: JsonWriter, value: SJAPITimetableAlternative?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("eventIds")
        eventIdsAdapter.toJson(writer, value.eventIds)
        writer.name("departureLocation")
        locationAdapter.toJson(writer, value.departureLocation)
        writer.name("arrivalLocation")
        locationAdapter.toJson(writer, value.arrivalLocation)
        writer.name("type")
        writer.value(value.type)
        writer.name("journeys")
        journeysAdapter.toJson(writer, value.journeys)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPITimetableAlternative? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPITimetableAlternative>()

        var eventIds: ImmutableSet<String>? = null
        var departureLocation: RequiredBasicObject? = null
        var arrivalLocation: RequiredBasicObject? = null
        var type: String? = null
        var journeys: ImmutableList<SJAPITimetableJourney>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> eventIds = eventIdsAdapter.fromJson(reader)
                1 -> departureLocation = locationAdapter.fromJson(reader)
                2 -> arrivalLocation = locationAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }

                4 -> journeys = journeysAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (eventIds == null) {
            errors = errors.appendNullableError("eventIds")
        }
        if (departureLocation == null) {
            errors = errors.appendNullableError("departureLocation")
        }
        if (arrivalLocation == null) {
            errors = errors.appendNullableError("arrivalLocation")
        }
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (journeys == null) {
            errors = errors.appendNullableError("journeys")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPITimetableAlternative(eventIds!!, departureLocation!!, arrivalLocation!!, type!!, journeys!!)
    }
}
