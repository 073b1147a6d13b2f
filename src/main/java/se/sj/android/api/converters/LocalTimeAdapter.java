/*
 * Reads and writes Joda LocalTime as an ISO-8601 string wrapped in an object under the key "time",
 * with WrappedValueAdapter supplying the surrounding object and the JSON null handling.
 */
package se.sj.android.api.converters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalTime;

/**
 * Adapter for LocalTime. Parses/prints to/from an ISO8601-formatted time string.
 */
public class LocalTimeAdapter extends WrappedValueAdapter<LocalTime> {

    @Override
    protected LocalTime readValue(JsonReader reader) throws IOException {
        String timeString = reader.nextString();
        // An empty string becomes null instead of reaching LocalTime.parse, which cannot parse it.
        return timeString.isEmpty() ? null : LocalTime.parse(timeString);
    }

    @Override
    protected void writeValue(JsonWriter writer, LocalTime time) throws IOException {
        writer.value(time.toString());
    }

    @Override
    protected String getKey() {
        return "time";
    }

}
