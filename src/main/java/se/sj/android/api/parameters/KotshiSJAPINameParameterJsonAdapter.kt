package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPINameParameterJsonAdapter() : NamedJsonAdapter<SJAPINameParameter>("KotshiJsonAdapter(SJAPINameParameter)") {
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName")

    override fun toJson(writer: JsonWriter, value: SJAPINameParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("firstName")
        writer.value(value.first)
        writer.name("lastName")
        writer.value(value.last)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPINameParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var first: String? = null
        var last: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() == JsonReader.Token.NULL)
                    reader.skipValue()
                else
                    first = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL)
                    reader.skipValue()
                else
                    last = reader.nextString()
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (first == null) {
            error = error.appendNullableError("first", "firstName")
        }
        if (last == null) {
            error = error.appendNullableError("last", "lastName")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }
        return SJAPINameParameter(
            first = first!!,
            last = last!!
        )
    }
}
