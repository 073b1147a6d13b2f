package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;

/**
 * Factory for the JSON adapters of the SJ AutoValue types.
 * {@link #INSTANCE} wraps the generated factory so that every adapter it returns is null safe.
 */
public abstract class SJAutoValueJsonAdapterFactory implements JsonAdapter.Factory {

    /**
     * Built once on class load and shared; unknown types still give null.
     */
    public static final JsonAdapter.Factory INSTANCE = new NullSafeJsonAdapterFactory(new AutoValueMoshi_SJAutoValueJsonAdapterFactory());

}
