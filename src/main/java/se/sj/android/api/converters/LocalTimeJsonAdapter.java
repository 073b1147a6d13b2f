/*
 * Reads and writes LocalTime as ISO-8601 time text, using LocalTime.parse and toString, with JSON
 * null and null values mapping to each other.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.time.LocalTime;

public class LocalTimeJsonAdapter extends JsonAdapter<LocalTime> {
    @Override
    public LocalTime fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String text = reader.nextString();
        // Empty text reads as null instead of reaching parse, which would throw. toString drops
        // zero seconds, so 09:30:00 is written as "09:30", which parse accepts.
        return text.isEmpty() ? null : LocalTime.parse(text);
    }

    @Override
    public void toJson(JsonWriter writer, LocalTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }
}
