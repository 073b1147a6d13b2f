/*
 * Converts WrappedDuration to and from a JSON object with the string fields days, hours and
 * minutes, each of them optional. fromJson reads the keys in any order, skips unknown keys, and
 * leaves a field null when its key is absent or holds JSON null. There is no check for missing
 * fields, so an empty object {} still produces a WrappedDuration with three nulls. toJson writes
 * the three fields in a fixed order and writes null ones as null values.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BotshinWrappedDurationJsonAdapter : NamedJsonAdapter<WrappedDuration>("KotshiJsonAdapter(WrappedDuration)") {
    /**
     * selectName returns the index of the name in this list, so the order must match the when
     * branches: 0 is days, 1 is hours and 2 is minutes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("days", "hours", "minutes")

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
                    // days
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also accepts a JSON number and returns its text, so
                        // {"days":2,"hours":"5"} yields days "2", hours "5" and minutes null.
                        days = reader.nextString()
                    }
                }

                1 -> {
                    // hours
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hours = reader.nextString()
                    }
                }

                2 -> {
                    // minutes
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        minutes = reader.nextString()
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return WrappedDuration(
            days,
            hours,
            minutes
        )
    }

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
}
