/*
 * Converts WrappedDuration to and from a JSON object with days, hours and minutes, each kept as a
 * nullable string. No Moshi instance is needed because every field is read and written directly,
 * and fromJson never rejects a payload for missing keys.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiWrappedDurationJsonAdapter : NamedJsonAdapter<WrappedDuration>("KotshiJsonAdapter(WrappedDuration)") {

    private val options: JsonReader.Options = JsonReader.Options.of("days", "hours", "minutes")
    override fun toJson(writer: JsonWriter, value: WrappedDuration?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("days")
    writer.value(value.days)
writer.name("hours")
    writer.value(value.hours)
writer.name("minutes")
    writer.value(value.minutes)
writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WrappedDuration? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var days: String? = null
        var hours: String? = null
        var minutes: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // nextString also turns a number token into its text, so {"days": 2} gives
                    // days = "2", which toJson later writes back as a JSON string rather than a
                    // number.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else days = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hours = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else minutes = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Nothing is required: {} produces a WrappedDuration with all three values null, and
        // unknown keys are skipped.
        return WrappedDuration(
            days = days,
            hours = hours,
            minutes = minutes
        )
    }
}
