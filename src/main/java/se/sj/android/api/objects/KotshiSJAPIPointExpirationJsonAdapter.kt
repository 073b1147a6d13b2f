package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.Interval

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIPointExpirationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIPointExpiration>("KotshiJsonAdapter(SJAPIPointExpiration)") {
    private val wrappedIntervalAdapter: JsonAdapter<Interval> =
        moshi.adapter(Interval::class.javaObjectType, setOf(Wrapped()))

    private val options: JsonReader.Options = JsonReader.Options.of("points", "validThrough")

    override fun toJson(writer: JsonWriter, value: SJAPIPointExpiration?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("points")
        writer.value(value.points)
        writer.name("validThrough")
        wrappedIntervalAdapter.toJson(writer, value.validThrough)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIPointExpiration? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var points: Int? = null
        var validThrough: Interval? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        points = reader.nextInt()
                    }
                }
                1 -> validThrough = wrappedIntervalAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (points == null) {
            errorBuilder = errorBuilder.appendNullableError("points")
        }
        if (validThrough == null) {
            errorBuilder = errorBuilder.appendNullableError("validThrough")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIPointExpiration(
            points = points!!,
            validThrough = validThrough!!
        )
    }
}
