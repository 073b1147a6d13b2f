/*
 * Maps SJAPIContactInformation to and from a JSON object with personName, email and phoneNumber.
 * personName goes through a Name adapter taken from moshi at construction, while the two strings
 * are written and read directly. Reading requires personName and treats both strings as optional.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiSJAPIContactInformationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIContactInformation>(toString = "KotshiJsonAdapter(SJAPIContactInformation)") {

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)
    private val options: JsonReader.Options = JsonReader.Options.of("personName", "email", "phoneNumber")

    override fun toJson(writer: JsonWriter, value: SJAPIContactInformation?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("personName")
            this.nameAdapter.toJson(writer, value.personName)

            writer.name("email")
            // A null email or phoneNumber goes to writer.value, which writes JSON null or, when
            // the writer does not serialize nulls, drops the pair.
            writer.value(value.email)

            writer.name("phoneNumber")
            writer.value(value.phoneNumber)

            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): SJAPIContactInformation? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var personName: Name? = null
        var email: String? = null
        var phoneNumber: String? = null
        while (reader.hasNext()) {
            // Indices follow the order of the names in options. An unknown key returns -1 and is
            // skipped along with its value.
            when (reader.selectName(this.options)) {
                0 -> {
                    personName = this.nameAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null is consumed without assignment, so for a repeated key
                    // {"email":"a","email":null} the result keeps "a". A later string would
                    // replace it.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        email = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        phoneNumber = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        // Only personName is checked. If it is absent, or the Name adapter returned null for it, a
        // JsonDataException naming it and the reader path is thrown.
        if (personName == null) {
            error = error.appendNullableError("personName")
        }
        if (error != null) { throw JsonDataException("$error (at path ${reader.path})") }
        return SJAPIContactInformation(
                personName!!,
                email,
                phoneNumber
        )
    }
}
