/*
 * Reads and writes WsisSeatRange as a JSON object {"from": n, "to": m}, mapped to
 * fromSeatNumberInclusive and toSeatNumberInclusive. Both values are Int primitives, so each has a
 * Deserialized flag that records whether a non-null value was read. After the object ends, each
 * unset flag adds an error, and all errors are thrown together. Nothing here compares from with
 * to.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BotshinWsisSeatRangeJsonAdapter : NamedJsonAdapter<WsisSeatRange>("KotshiJsonAdapter(WsisSeatRange)") {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    override fun fromJson(reader: JsonReader): WsisSeatRange? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Zero is only a placeholder, and the flag below is what tells whether from was present,
        // so a real seat number 0 is still accepted.
        var fromSeatNumberInclusive: Int = 0
        var fromSeatNumberInclusiveDeserialized = false
        var toSeatNumberInclusive: Int = 0
        var toSeatNumberInclusiveDeserialized = false
        var errorsBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // from
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws rather than truncating when the value is not a whole
                        // number within Int range, for example 3.5.
                        fromSeatNumberInclusive = reader.nextInt()
                        fromSeatNumberInclusiveDeserialized = true
                    }
                }

                1 -> {
                    // to
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        toSeatNumberInclusive = reader.nextInt()
                        toSeatNumberInclusiveDeserialized = true
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (!fromSeatNumberInclusiveDeserialized) errorsBuilder = errorsBuilder.appendNullableError("fromSeatNumberInclusive", "from")
        // For example, {"from":12} leaves only the to flag unset, so the thrown message names
        // toSeatNumberInclusive and to, followed by the reader path.
        if (!toSeatNumberInclusiveDeserialized) errorsBuilder = errorsBuilder.appendNullableError("toSeatNumberInclusive", "to")
        if (errorsBuilder != null) {
            throw JsonDataException(errorsBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return WsisSeatRange(
            fromSeatNumberInclusive,
            toSeatNumberInclusive
        )
    }

    override fun toJson(writer: JsonWriter, value: WsisSeatRange?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("from")
        writer.value(value.fromSeatNumberInclusive)
        writer.name("to")
        writer.value(value.toSeatNumberInclusive)
        writer.endObject()
    }
}
