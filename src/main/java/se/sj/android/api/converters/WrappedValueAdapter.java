package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A superclass for {@link TypeAdapter} implementations that all mean that the value of the adapted
 * type should be wrapped in an object with a single key, such as {@code { "value": "the value" } }.
 *
 * @param <T> the type of the wrapped value
 */
public abstract class WrappedValueAdapter<T> extends TypeAdapter<T> {

    /**
     * A value is written as {key: value}; null becomes a bare null rather than an empty object.
     */
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name(getKey());

            writeValue(out, value);

            out.endObject();
        }
    }

    /**
     * Unknown keys are skipped, an explicit null for the key gives null, and if the key appears
     * twice the last one wins. A missing key gives null.
     */
    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        T value = null;

        in.beginObject();

        while (in.hasNext()) {
            if (in.nextName().equals(getKey())) {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value = null;
                } else {
                    value = readValue(in);
                }
            } else {
                in.skipValue();
            }
        }

        in.endObject();

        return value;
    }

    /**
     * Get the key that the value should be wrapped in.
     * @return the key
     */
    protected abstract String getKey();

    /**
     * Read the wrapped value.
     * @param reader the reader
     * @return the value
     */
    protected abstract T readValue(JsonReader reader) throws IOException;

    /**
     * Write the wrapped value.
     * @param writer the writer
     * @param value the value
     */
    protected abstract void writeValue(JsonWriter writer, T value) throws IOException;

}
