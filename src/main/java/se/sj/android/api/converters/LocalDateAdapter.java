package se.sj.android.api.converters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * A helper class to parse dates in the form of yyyy-mm-dd to a LocalDate object
 *
 * Ex: "date": "2017-01-17"
 */
public class LocalDateAdapter extends WrappedValueAdapter<LocalDate> {
    @Override
    public LocalDate readValue(JsonReader reader) throws IOException {
        final String value = reader.nextString();
        // An empty string gives null; any other text must be ISO yyyy-mm-dd or parsing throws.
        return value.isEmpty() ? null : ISODateTimeFormat.localDateParser().parseLocalDate(value);
    }

    @Override
    public void writeValue(JsonWriter writer, LocalDate value) throws IOException {
        // Prints ISO yyyy-MM-dd, the format readValue accepts.
        writer.value(ISODateTimeFormat.date().print(value));
    }

    @Override
    protected String getKey() {
        // The key this adapter reports to WrappedValueAdapter.
        return "date";
    }
}
