/*
 * Converts FlattenedDateTime to and from a JSON object whose "date" and "time" members are handled
 * by the LocalDate and LocalTime adapters, looked up from the Moshi instance once at construction.
 * fromJson reads members in any order into nullable locals, then fails with one JsonDataException
 * naming every property that stayed null. toJson writes date, then time.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.time.LocalDate
import java.time.LocalTime

class KotshiFlattenedDateTimeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FlattenedDateTime>("KotshiJsonAdapter(FlattenedDateTime)") {
    /**
     * moshi.adapter resolves the delegate right away, so building this adapter fails if the Moshi
     * instance cannot supply an adapter for LocalDate, or for LocalTime below.
     */
    private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(),
        "date")
    private val timeAdapter: JsonAdapter<LocalTime> = moshi.adapter<LocalTime>(LocalTime::class.java, emptySet(),
        "time")
    private val options: JsonReader.Options = JsonReader.Options.of("date", "time")

    override fun toJson(writer: JsonWriter, value: FlattenedDateTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
            .name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FlattenedDateTime? {
        var date: LocalDate? = null
        var time: LocalTime? = null

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<FlattenedDateTime?>()
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: the token, null included, goes straight to the
                // delegate and its result is stored as is, so a null result makes the property
                // count as missing below.
                0 -> date = dateAdapter.fromJson(reader)
                1 -> time = timeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: StringBuilder? = null
        if (date == null) {
            result = result.appendNullableError("date")
        }
        if (time == null) {
            result = result.appendNullableError("time")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        return FlattenedDateTime(
            date = date!!,
            time = time!!
        )
    }
}
