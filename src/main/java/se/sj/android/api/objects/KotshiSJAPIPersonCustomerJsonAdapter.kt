package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIPersonCustomerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIPersonCustomer>("KotshiJsonAdapter(SJAPIPersonCustomer)") {
    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)

    private val birthDateAdapter: JsonAdapter<BirthDate> = moshi.adapter(BirthDate::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("id", "personName", "hasSsn", "birthdate", "customerToken")

    override fun toJson(writer: JsonWriter, value: SJAPIPersonCustomer?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("personName")
        nameAdapter.toJson(writer, value.personName)
        writer.name("hasSsn")
        writer.value(value.hasSsn)
        writer.name("birthdate")
        birthDateAdapter.toJson(writer, value.birthdate)
        writer.name("customerToken")
        writer.value(value.customerToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIPersonCustomer? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var id: String? = null
        var personName: Name? = null
        var hasSsn: Boolean? = null
        var birthdate: BirthDate? = null
        var customerToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> personName = nameAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasSsn = reader.nextBoolean()
                    }
                }
                3 -> birthdate = birthDateAdapter.fromJson(reader)
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        customerToken = reader.nextString()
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
        if (id == null) {
            errorBuilder = errorBuilder.appendNullableError("id")
        }
        if (personName == null) {
            errorBuilder = errorBuilder.appendNullableError("personName")
        }
        if (hasSsn == null) {
            errorBuilder = errorBuilder.appendNullableError("hasSsn")
        }
        if (birthdate == null) {
            errorBuilder = errorBuilder.appendNullableError("birthdate")
        }
        if (customerToken == null) {
            errorBuilder = errorBuilder.appendNullableError("customerToken")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPIPersonCustomer(
            id = id!!,
            personName = personName!!,
            hasSsn = hasSsn!!,
            birthdate = birthdate!!,
            customerToken = customerToken!!
        )
    }
}
