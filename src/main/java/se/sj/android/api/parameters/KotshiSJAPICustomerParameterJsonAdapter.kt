package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPICustomerParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPICustomerParameter>("KotshiJsonAdapter(SJAPICustomerParameter)") {
    private val sJAPINameParameterAdapter: JsonAdapter<SJAPINameParameter> = moshi.adapter(SJAPINameParameter::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("id", "personName")

    override fun toJson(writer: JsonWriter, value: SJAPICustomerParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("personName")
        sJAPINameParameterAdapter.toJson(writer, value.personName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPICustomerParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var id: String? = null
        var personName: SJAPINameParameter? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() == JsonReader.Token.NULL)
                    reader.skipValue()
                else
                    id = reader.nextString()
                1 -> personName = sJAPINameParameterAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SJAPICustomerParameter(
            id = id,
            personName = personName
        )
    }
}
