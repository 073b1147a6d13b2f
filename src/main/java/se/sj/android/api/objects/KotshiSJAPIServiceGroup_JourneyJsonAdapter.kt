package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
public class KotshiSJAPIServiceGroup_JourneyJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPIServiceGroup.Journey>("KotshiJsonAdapter(SJAPIServiceGroup.Journey)")
        {
    private val sJAPIServiceGroupJourneyDetailAdapter:
            JsonAdapter<SJAPIServiceGroup.Journey.Detail> =
            moshi.adapter(SJAPIServiceGroup.Journey.Detail::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "detailType",
            "paymentStatus", "detail")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: SJAPIServiceGroup.Journey?) {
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
        writer.name("detail")
        sJAPIServiceGroupJourneyDetailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SJAPIServiceGroup.Journey? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var detailType: String? = null
        var paymentStatus: String? = null
        var detail: SJAPIServiceGroup.Journey.Detail? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        detailType = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paymentStatus = reader.nextString()
                    }
                }
                4 -> detail = sJAPIServiceGroupJourneyDetailAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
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
        if (detail == null) {
            errors = errors.appendNullableError("detail")
        }
        if (errors != null) {
            errors.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errors.toString())
        }
        return SJAPIServiceGroup.Journey(id!!, type!!, detailType!!, paymentStatus!!, detail!!)
    }
}
