/*
 * Writes an Instant as a JSON number of milliseconds since the Unix epoch and reads it back the
 * same way, so precision below a millisecond is dropped. JSON null and null values map to each
 * other.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.time.Instant;

public class InstantJsonAdapter extends JsonAdapter<Instant> {
    @Override
    public void toJson(JsonWriter writer, Instant value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toEpochMilli());
        }
    }

    @Override
    public Instant fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        // For example, 1500 reads as 1970-01-01T00:00:01.500Z.
        return Instant.ofEpochMilli(reader.nextLong());
    }
}
