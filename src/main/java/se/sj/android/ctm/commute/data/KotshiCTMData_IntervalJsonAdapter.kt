package se.sj.android.ctm.commute.data

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated
import org.threeten.bp.LocalTime

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiCTMData_IntervalJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CTMData.Interval>("KotshiJsonAdapter(CTMData.Interval)") {
    private val nullableLocalTimeAdapter: JsonAdapter<LocalTime>
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    init {
        this.nullableLocalTimeAdapter = moshi.adapter(LocalTime::class.java)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CTMData.Interval?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("start")
        nullableLocalTimeAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableLocalTimeAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CTMData.Interval? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CTMData.Interval>()
        }
        var builder: StringBuilder? = null
        var startValue: LocalTime? = null
        var endValue: LocalTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startValue = nullableLocalTimeAdapter.fromJson(reader)
                1 -> endValue = nullableLocalTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (startValue == null) {
            builder = builder.appendNullableError("start")
        }
        if (endValue == null) {
            builder = builder.appendNullableError("end")
        }
        if (builder != null) throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
        return CTMData.Interval(
                start = startValue!!,
                end = endValue!!
        )
    }
}
