package se.sj.android.api.objects

import com.melsanor.apputils.botshin.BotshinUtils
import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
    value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"],
    comments = "https://github.com/ansman/botshin"
)
class BotshinSJAPIPlacementReservationTypeJsonAdapter : NamedJsonAdapter<SJAPIPlacementReservationType>("BotshinJsonAdapter(SJAPIPlacementReservationType)") {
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
            errorBuilder = BotshinUtils.appendNullableError(errorBuilder, "required")
        }
        if (optional == null) {
            errorBuilder = BotshinUtils.appendNullableError(errorBuilder, "optional")
        }
        if (none == null) {
            errorBuilder = BotshinUtils.appendNullableError(errorBuilder, "none")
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
