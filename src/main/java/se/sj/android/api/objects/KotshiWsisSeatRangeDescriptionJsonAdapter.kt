/*
 * Converts WsisSeatRangeDescription to and from a JSON object with two keys. range is decoded by a
 * Moshi adapter for WsisSeatRange, and position is a number stored as offsetInMetersFromLeft. Both
 * are required. Because the offset is a primitive Double, fromJson tracks its presence with a
 * separate flag instead of a null check, then reports every missing field in one
 * JsonDataException.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiWsisSeatRangeDescriptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WsisSeatRangeDescription>("KotshiJsonAdapter(WsisSeatRangeDescription)") {
  private val rangeAdapter: JsonAdapter<WsisSeatRange> = moshi.adapter(WsisSeatRange::class.java, emptySet(), "range")

    private val options: JsonReader.Options = JsonReader.Options.of("range", "position")
    override fun toJson(writer: JsonWriter, value: WsisSeatRangeDescription?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("range")
    rangeAdapter.toJson(writer, value.range)
writer.name("position")
    // Written as a JSON number under the key position, matching the options entry that fromJson
    // reads back.
    writer.value(value.offsetInMetersFromLeft)
writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WsisSeatRangeDescription? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var error: StringBuilder? = null
        var range: WsisSeatRange? = null
        // 0.0 is only a placeholder; offsetInMetersFromLeftSet, not this value, decides whether
        // position was present, so a real offset of 0.0 is accepted.
        var offsetInMetersFromLeft: Double = 0.0
        var offsetInMetersFromLeftSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    range = rangeAdapter.fromJson(reader)
                }
                1 -> {
                    // A null position is skipped without setting the flag, so {"range": {...},
                    // "position": null} fails the required check just as a missing key does.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextDouble also parses a numeric string, so "position": "2.5" gives 2.5.
                        offsetInMetersFromLeft = reader.nextDouble()
                        offsetInMetersFromLeftSet = true
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (range == null) {
            error = error.appendNullableError("range")
        }
        // Both checks run before anything is thrown, so one message can name range and position
        // together when both are missing.
        if (!offsetInMetersFromLeftSet) {
            error = error.appendNullableError("offsetInMetersFromLeft", "position")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        return WsisSeatRangeDescription(
            range = range!!,
            offsetInMetersFromLeft = offsetInMetersFromLeft
        )
    }
}
