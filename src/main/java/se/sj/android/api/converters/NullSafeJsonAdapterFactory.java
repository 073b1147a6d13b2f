/*
 * Wraps another factory and makes each adapter it returns null safe with Moshi's nullSafe. JSON
 * null then reads as null and a null value writes as null, without the wrapped adapter checking
 * for it.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public class NullSafeJsonAdapterFactory implements JsonAdapter.Factory {
    private final JsonAdapter.Factory mDelegate;

    public NullSafeJsonAdapterFactory(JsonAdapter.Factory delegate) {
        mDelegate = delegate;
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        JsonAdapter<?> adapter = mDelegate.create(type, annotations, moshi);
        // A null from the delegate is passed on unchanged so that Moshi moves to its next factory.
        return adapter == null ? null : adapter.nullSafe();
    }
}
