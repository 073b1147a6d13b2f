package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

/**
 * A JsonAdapter for [SJAPITimetableEvent]
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPITimetableEventJsonAdapter :
    NamedJsonAdapter<SJAPITimetableEvent>("KotshiJsonAdapter(SJAPITimetableEvent)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "category", "type")

    override fun toJson(writer: JsonWriter, value: SJAPITimetableEvent?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("category")
        writer.value(value.category)
        writer.name("type")
        writer.value(value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPITimetableEvent? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPITimetableEvent>()

        var id: String? = null
        var category: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        category = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (id == null) {
            errors = errors.appendNullableError("id")
        }
        if (category == null) {
            errors = errors.appendNullableError("category")
        }
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPITimetableEvent(id!!, category!!, type!!)
    }
}
