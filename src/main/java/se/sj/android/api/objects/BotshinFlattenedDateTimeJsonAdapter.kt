package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import java.time.LocalDate
import java.time.LocalTime

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinFlattenedDateTimeJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<FlattenedDateTime>("KotshiJsonAdapter(FlattenedDateTime)") {
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java)

    private val localTimeAdapter: JsonAdapter<LocalTime> =
        moshi.adapter(LocalTime::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "time"
    )

    override fun toJson(writer: JsonWriter, value: FlattenedDateTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("date")
            localDateAdapter.toJson(this, value.date)
            name("time")
            localTimeAdapter.toJson(this, value.time)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): FlattenedDateTime? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var date_: LocalDate? = null
        var date: LocalDate? = null
        var time_: LocalTime? = null
        var time: LocalTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date_ = localDateAdapter.fromJson(reader)
                }
                1 -> {
                    time_ = localTimeAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        date = date_
        if (date == null) {
            missingProperty = missingProperty.appendNullableError("date")
        }
        time = time_
        if (time == null) {
            missingProperty = missingProperty.appendNullableError("time")
        }
        missingProperty?.let {
            throw JsonDataException("${it} (at path ${reader.getPath()})")
        }
        return FlattenedDateTime(date!!, time!!)
    }
}
