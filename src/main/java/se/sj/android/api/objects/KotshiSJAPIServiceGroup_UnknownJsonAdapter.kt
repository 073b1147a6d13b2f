package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

/**
 * A JsonAdapter for [SJAPIServiceGroup.Unknown]
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIServiceGroup_UnknownJsonAdapter :
    NamedJsonAdapter<SJAPIServiceGroup.Unknown>("KotshiJsonAdapter(SJAPIServiceGroup.Unknown)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "detailType", "paymentStatus")

    override fun toJson(writer: JsonWriter, value: SJAPIServiceGroup.Unknown?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("type")
        writer.value(value.type)
        writer.name("detailType")
        writer.value(value.detailType)
        writer.name("paymentStatus")
        writer.value(value.paymentStatus)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIServiceGroup.Unknown? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPIServiceGroup.Unknown>()

        var id: String? = null
        var type: String? = null
        var detailType: String? = null
        var paymentStatus: String? = null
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
                        type = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        detailType = reader.nextString()
                    }
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paymentStatus = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (id == null) {
            errors = errors.appendNullableError("id")
        }
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (detailType == null) {
            errors = errors.appendNullableError("detailType")
        }
        if (paymentStatus == null) {
            errors = errors.appendNullableError("paymentStatus")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIServiceGroup.Unknown(id!!, type!!, detailType!!, paymentStatus!!)
    }
}
