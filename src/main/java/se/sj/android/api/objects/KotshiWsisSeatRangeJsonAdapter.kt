/*
 * Converts WsisSeatRange to and from a JSON object with the keys "from" and "to". toJson writes
 * both seat numbers, or a JSON null for a null range. fromJson reads the fields by option index,
 * records whether each one was set, and skips unknown keys and explicit nulls. If a field is still
 * unset at the end, it throws a JsonDataException naming every unset field and the reader path
 * instead of building a range.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiWsisSeatRangeJsonAdapter : NamedJsonAdapter<WsisSeatRange>("KotshiJsonAdapter(WsisSeatRange)") {
    /**
     * The order here is the contract with fromJson: selectName returns 0 for "from" and 1 for
     * "to", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    override fun toJson(writer: JsonWriter, value: WsisSeatRange?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("from")
        // The cast to Number picks the JsonWriter.value(Number) overload for the Int property.
        writer.value(value.fromSeatNumberInclusive as Number)
        writer.name("to")
        writer.value(value.toSeatNumberInclusive as Number)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WsisSeatRange? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<WsisSeatRange>()
        }

        var fromSeatNumberInclusive: Int = 0
        // These flags tell a missing key apart from a real 0, because 0 is also the default held
        // in the Int variables.
        var fromSeatNumberInclusiveInitialized: Boolean = false
        var toSeatNumberInclusive: Int = 0
        var toSeatNumberInclusiveInitialized: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped without setting the flag, so {"from": null} ends
                    // in the same error as leaving "from" out.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        fromSeatNumberInclusive = reader.nextInt()
                        fromSeatNumberInclusiveInitialized = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        toSeatNumberInclusive = reader.nextInt()
                        toSeatNumberInclusiveInitialized = true
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // result stays null unless a field is missing, and each appendNullableError call adds the
        // property name with its JSON key. For example, {"from": 3} flags only "to", and the
        // message then gets " (at path …)" appended.
        var result: StringBuilder? = null
        if (!fromSeatNumberInclusiveInitialized) {
            result = result.appendNullableError("fromSeatNumberInclusive", "from")
        }
        if (!toSeatNumberInclusiveInitialized) {
            result = result.appendNullableError("toSeatNumberInclusive", "to")
        }

        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }

        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        return WsisSeatRange(
                fromSeatNumberInclusive,
                toSeatNumberInclusive) as WsisSeatRange?
    }
}
