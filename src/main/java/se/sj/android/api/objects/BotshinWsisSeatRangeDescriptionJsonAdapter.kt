/*
 * Converts WsisSeatRangeDescription to a JSON object that pairs a seat range with a numeric
 * position, which is stored as offsetInMetersFromLeft. The range is parsed by the WsisSeatRange
 * adapter obtained from Moshi. The position is a primitive double, so a separate flag records
 * whether it was read. Both fields are required, and fromJson throws one JsonDataException that
 * names each field that is absent or null.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BotshinWsisSeatRangeDescriptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WsisSeatRangeDescription>("KotshiJsonAdapter(WsisSeatRangeDescription)") {
    private val options: JsonReader.Options = JsonReader.Options.of("range", "position")
    private val wsisSeatRangeAdapter = moshi.adapter(WsisSeatRange::class.java)

    override fun fromJson(reader: JsonReader): WsisSeatRangeDescription? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var range: WsisSeatRange? = null
        var offsetInMetersFromLeft = 0.0
        // The 0.0 default cannot be told apart from a real 0.0, so this flag, not the value,
        // decides the required-field check.
        var offsetInMetersFromLeftDeserialized = false
        var errorsBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // range
                    range = wsisSeatRangeAdapter.fromJson(reader)
                }

                1 -> {
                    // position
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextDouble also parses a numeric string, so "position":"12.5" gives
                        // 12.5, and a non-numeric value makes the reader throw.
                        offsetInMetersFromLeft = reader.nextDouble()
                        offsetInMetersFromLeftDeserialized = true
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (range == null) errorsBuilder = errorsBuilder.appendNullableError("range")
        // An explicit JSON null for position leaves the flag false, so
        // {"range":{...},"position":null} fails here just like a missing key.
        if (!offsetInMetersFromLeftDeserialized) errorsBuilder = errorsBuilder.appendNullableError("offsetInMetersFromLeft", "position")
        if (errorsBuilder != null) {
            throw JsonDataException(errorsBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return WsisSeatRangeDescription(
            range!!,
            offsetInMetersFromLeft
        )
    }

    override fun toJson(writer: JsonWriter, value: WsisSeatRangeDescription?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("range")
        wsisSeatRangeAdapter.toJson(writer, value.range)
        writer.name("position")
        writer.value(value.offsetInMetersFromLeft)
        writer.endObject()
    }
}
