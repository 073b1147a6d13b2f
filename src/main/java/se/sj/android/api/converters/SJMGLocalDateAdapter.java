/*
 * Gson adapter that maps Joda LocalDate to and from ISO date strings of the form yyyy-MM-dd, and
 * writes a JSON null for a null date.
 */
package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * SJMG sends dates as plain yyyy-mm-dd strings, e.g. "date": "2017-01-17".
 */
public class SJMGLocalDateAdapter extends TypeAdapter<LocalDate> {

    @Override
    public void write(JsonWriter out, LocalDate value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(ISODateTimeFormat.date().print(value));
        }
    }

    /**
     * An empty string gives null, like a JSON null.
     */
    @Override
    public LocalDate read(JsonReader in) throws IOException {
        // A JSON null has to be consumed with nextNull. Otherwise the reader stays on that token
        // and the next read fails.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        final String value = in.nextString();
        // For text that is not an ISO date, parseLocalDate throws IllegalArgumentException, and
        // the exception reaches the caller.
        return value.isEmpty() ? null : ISODateTimeFormat.localDateParser().parseLocalDate(value);
    }
}
