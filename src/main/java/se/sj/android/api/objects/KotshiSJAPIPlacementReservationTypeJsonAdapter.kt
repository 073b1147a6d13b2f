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
class KotshiSJAPIPlacementReservationTypeJsonAdapter : NamedJsonAdapter<SJAPIPlacementReservationType>("KotshiJsonAdapter(SJAPIPlacementReservationType)") {
    private val options: JsonReader.Options = JsonReader.Options.of("required", "optional", "none")

    override fun toJson(writer: JsonWriter, value: SJAPIPlacementReservationType?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("required")
        writer.value(value.required)
        writer.name("optional")
        writer.value(value.optional)
        writer.name("none")
        writer.value(value.none)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIPlacementReservationType? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var required: Boolean? = null
        var optional: Boolean? = null
        var none: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        required = reader.nextBoolean()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        optional = reader.nextBoolean()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        none = reader.nextBoolean()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (required == null) {
            errorBuilder = errorBuilder.appendNullableError("required")
        }
        if (optional == null) {
            errorBuilder = errorBuilder.appendNullableError("optional")
        }
        if (none == null) {
            errorBuilder = errorBuilder.appendNullableError("none")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIPlacementReservationType(
            required = required!!,
            optional = optional!!,
            none = none!!
        )
    }
}
