package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.sj.android.api.annotations.Wrapped
import org.threeten.bp.LocalDate
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
internal class KotshiSJAPIDateIntervalJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIDateInterval>("KotshiJsonAdapter(SJAPIDateInterval)") {
    private val wrappedLocalDateAdapter: JsonAdapter<LocalDate> =
            moshi.adapter<LocalDate>(LocalDate::class.java, setOf(Wrapped()))

    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "stopDate")

    override fun toJson(writer: JsonWriter, value: SJAPIDateInterval?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("startDate")
        wrappedLocalDateAdapter.toJson(writer, value.start)
        writer.name("stopDate")
        wrappedLocalDateAdapter.toJson(writer, value.endInclusive)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIDateInterval? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SJAPIDateInterval>()
        }
        reader.beginObject()
        var errors: StringBuilder? = null
        var start: LocalDate? = null
        var endInclusive: LocalDate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = wrappedLocalDateAdapter.fromJson(reader)
                1 -> endInclusive = wrappedLocalDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (start == null) {
            errors = errors.appendNullableError("start", "startDate")
        }
        if (endInclusive == null) {
            errors = errors.appendNullableError("endInclusive", "stopDate")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIDateInterval(
                start = start!!,
                endInclusive = endInclusive!!
        )
    }

}
