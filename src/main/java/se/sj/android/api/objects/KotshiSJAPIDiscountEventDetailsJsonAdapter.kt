package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
internal class KotshiSJAPIDiscountEventDetailsJsonAdapter : NamedJsonAdapter<SJAPIDiscountEventDetails>("KotshiJsonAdapter(SJAPIDiscountEventDetails)") {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "type")

    override fun toJson(writer: JsonWriter, value: SJAPIDiscountEventDetails?) {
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

    override fun fromJson(reader: JsonReader): SJAPIDiscountEventDetails? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SJAPIDiscountEventDetails>()
        }
        reader.beginObject()
        var errors: StringBuilder? = null
        var id: String? = null
        var category: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else category = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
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
        return SJAPIDiscountEventDetails(
                id = id!!,
                category = category!!,
                type = type!!
        )
    }

}
