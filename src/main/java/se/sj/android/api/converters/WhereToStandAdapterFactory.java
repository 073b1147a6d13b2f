/*
 * Returns a new AutoValueMoshi_WhereToStandAdapterFactory, typed as a plain Moshi
 * JsonAdapter.Factory, on each create() call.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;

public abstract class WhereToStandAdapterFactory implements JsonAdapter.Factory {

    public static JsonAdapter.Factory create() {
        return new AutoValueMoshi_WhereToStandAdapterFactory();
    }

}
