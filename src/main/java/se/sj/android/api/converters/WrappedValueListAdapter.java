package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A list whose elements are each wrapped in an object by the given {@link WrappedValueAdapter},
 * such as {@code [ { "number": "1" }, { "number": "2" } ] }.
 *
 * @param <T> the type of the wrapped values
 */
public abstract class WrappedValueListAdapter<T> extends TypeAdapter<List<T>> {

    private final WrappedValueAdapter<T> mElementAdapter;

    protected WrappedValueListAdapter(WrappedValueAdapter<T> elementAdapter) {
        mElementAdapter = elementAdapter;
    }

    @Override
    public void write(JsonWriter out, List<T> values) throws IOException {
        if (values == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (T value : values) {
            mElementAdapter.write(out, value);
        }
        out.endArray();
    }

    /**
     * Elements that unwrap to null are left out.
     */
    @Override
    public List<T> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<T> values = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            T value = mElementAdapter.read(in);
            if (value != null) {
                values.add(value);
            }
        }
        in.endArray();
        return values;
    }
}
