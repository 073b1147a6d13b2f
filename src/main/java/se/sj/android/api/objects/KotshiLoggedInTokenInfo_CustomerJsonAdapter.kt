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
class KotshiLoggedInTokenInfo_CustomerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LoggedInTokenInfo.Customer>("KotshiJsonAdapter(LoggedInTokenInfo.Customer)") {
    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)

    private val birthDateAdapter: JsonAdapter<BirthDate> = moshi.adapter(BirthDate::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("id", "hasSsn", "customerToken", "personName", "birthdate")

    override fun toJson(writer: JsonWriter, value: LoggedInTokenInfo.Customer?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("hasSsn")
        writer.value(value.hasSsn)
        writer.name("customerToken")
        writer.value(value.customerToken)
        writer.name("personName")
        nameAdapter.toJson(writer, value.personName)
        writer.name("birthdate")
        birthDateAdapter.toJson(writer, value.birthdate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LoggedInTokenInfo.Customer? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var id: String? = null
        var hasSsn: Boolean? = null
        var customerToken: String? = null
        var personName: Name? = null
        var birthdate: BirthDate? = null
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
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasSsn = reader.nextBoolean()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        customerToken = reader.nextString()
                    }
                }
                3 -> personName = nameAdapter.fromJson(reader)
                4 -> birthdate = birthDateAdapter.fromJson(reader)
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
        if (hasSsn == null) {
            errorBuilder = errorBuilder.appendNullableError("hasSsn")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return LoggedInTokenInfo.Customer(
            id = id!!,
            hasSsn = hasSsn!!,
            customerToken = customerToken,
            personName = personName,
            birthdate = birthdate
        )
    }
}
