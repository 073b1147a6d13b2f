package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Superclass for requests. Will throw {@link UnsupportedOperationException} when trying to read
 * data.
 */
public abstract class RequestTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * These adapters only serialize requests; any read fails.
     */
    @Override
    public T read(JsonReader in) throws IOException {
        throw new UnsupportedOperationException();
    }

}
