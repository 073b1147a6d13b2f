/*
 * Converts SJAPICustomer to and from a JSON object with an id, a personName and five optional
 * contact strings. The Kotlin property name is stored under the JSON key personName in both
 * directions, through a Name adapter obtained from moshi at construction. fromJson gathers values
 * in any key order, then requires id and name, reporting both together if they are missing, before
 * calling the constructor.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiSJAPICustomerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPICustomer>(toString = "KotshiJsonAdapter(SJAPICustomer)") {

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java)
    private val options: JsonReader.Options = JsonReader.Options.of("id", "personName", "email", "emailWork", "emailAccount", "mobilePhoneNumber", "phoneNumber")

    override fun toJson(writer: JsonWriter, value: SJAPICustomer?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("id")
            writer.value(value.id)

            writer.name("personName")
            // The name property is written under personName, the same key fromJson reads, so this
            // output can be read back.
            this.nameAdapter.toJson(writer, value.name)

            writer.name("email")
            // The five contact strings may be null. writer.value then writes JSON null, or omits
            // the pair if the writer does not serialize nulls.
            writer.value(value.email)

            writer.name("emailWork")
            writer.value(value.emailWork)

            writer.name("emailAccount")
            writer.value(value.emailAccount)

            writer.name("mobilePhoneNumber")
            writer.value(value.mobilePhoneNumber)

            writer.name("phoneNumber")
            writer.value(value.phoneNumber)

            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): SJAPICustomer? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var id: String? = null
        var name: Name? = null
        var email: String? = null
        var emailWork: String? = null
        var emailAccount: String? = null
        var mobilePhoneNumber: String? = null
        var phoneNumber: String? = null
        while (reader.hasNext()) {
            // Index order matches options: 0 is id, 1 is personName, 2 to 6 are the contact
            // strings, and -1 marks an unknown key.
            when (reader.selectName(this.options)) {
                0 -> {
                    // Each string field skips a JSON null instead of calling nextString, which
                    // would throw on it. The local keeps its previous value, which is null unless
                    // the key appeared earlier.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> {
                    // The Name adapter consumes the whole value, so a repeated personName key
                    // replaces the earlier result with whatever the adapter returns.
                    name = this.nameAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        email = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        emailWork = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        emailAccount = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mobilePhoneNumber = reader.nextString()
                    }
                }
                6 -> {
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
        if (id == null) {
            error = error.appendNullableError("id")
        }
        if (name == null) {
            // Both the Kotlin name and the JSON key are passed, so the message can point to
            // personName in the payload. Example: {"id":"1"} fails here alone, while {} fails on
            // id and name together.
            error = error.appendNullableError("name", "personName")
        }
        if (error != null) { throw JsonDataException("$error (at path ${reader.path})") }
        return SJAPICustomer(
                id!!,
                name!!,
                email,
                emailWork,
                emailAccount,
                mobilePhoneNumber,
                phoneNumber
        )
    }
}
