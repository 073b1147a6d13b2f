/*
 * Converts XpiderStation to and from a JSON object with name, latitude and longitude, all kept as
 * strings. Each field is optional: a missing key or a JSON null leaves it null. fromJson never
 * reports an error for absent fields and builds the station from whatever it read. toJson writes
 * the three keys in a fixed order. No Moshi instance is needed because there are no nested types.
 */
package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiXpiderStationJsonAdapter : NamedJsonAdapter<XpiderStation>("KotshiJsonAdapter(XpiderStation)") {
    /**
     * The key order here sets the branch numbers 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "latitude", "longitude")

    override fun fromJson(reader: JsonReader): XpiderStation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var name: String? = null
        var latitude: String? = null
        var longitude: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // name
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        name = reader.nextString()
                    }
                }

                1 -> {
                    // latitude
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        latitude = reader.nextString()
                    }
                }

                2 -> {
                    // longitude
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        longitude = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown keys are skipped with their values so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No required-field check is made, so an empty object gives a station with all three
        // fields null.
        return XpiderStation(
            name,
            latitude,
            longitude
        )
    }

    override fun toJson(writer: JsonWriter, value: XpiderStation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name")
        writer.value(value.name)
        writer.name("latitude")
        writer.value(value.latitude)
        writer.name("longitude")
        writer.value(value.longitude)
        writer.endObject()
    }
}
