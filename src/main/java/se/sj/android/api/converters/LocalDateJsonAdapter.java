/*
 * Reads and writes LocalDate as ISO-8601 date text, using LocalDate.parse and toString, with JSON
 * null and null values mapping to each other.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;

public class LocalDateJsonAdapter extends JsonAdapter<LocalDate> {
    @Override
    public LocalDate fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String text = reader.nextString();
        // An empty string reads as null instead of reaching parse, which would throw
        // DateTimeParseException. Writing never produces an empty string, so this case comes only
        // from incoming data.
        return text.isEmpty() ? null : LocalDate.parse(text);
    }

    @Override
    public void toJson(JsonWriter writer, LocalDate value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }
}
