package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

/**
 * A JsonAdapter that only writes JSON.
 * Reading with {@link #fromJson(JsonReader)} is not supported
 * and throws {@link UnsupportedOperationException}.
 *
 * @see JsonAdapter
 */
public abstract class RequestJsonAdapter<T> extends JsonAdapter<T> {

    @Override
    public T fromJson(final JsonReader reader) throws IOException {
        // Adapters of this kind serve request bodies only.
        throw new UnsupportedOperationException();
    }

}
