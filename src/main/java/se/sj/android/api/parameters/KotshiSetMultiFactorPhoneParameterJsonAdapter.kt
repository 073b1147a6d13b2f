package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSetMultiFactorPhoneParameterJsonAdapter() : NamedJsonAdapter<SetMultiFactorPhoneParameter>("KotshiJsonAdapter(SetMultiFactorPhoneParameter)") {
    private val options: JsonReader.Options = JsonReader.Options.of("mobilePhoneNumber")

    override fun toJson(writer: JsonWriter, value: SetMultiFactorPhoneParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("mobilePhoneNumber")
        writer.value(value.mobilePhoneNumber)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetMultiFactorPhoneParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var mobilePhoneNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() == JsonReader.Token.NULL)
                    reader.skipValue()
                else
                    mobilePhoneNumber = reader.nextString()
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (mobilePhoneNumber == null) {
            error = error.appendNullableError("mobilePhoneNumber")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }
        return SetMultiFactorPhoneParameter(
            mobilePhoneNumber = mobilePhoneNumber!!
        )
    }
}
