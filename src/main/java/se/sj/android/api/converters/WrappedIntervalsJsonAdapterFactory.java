/*
 * Moshi factory that serves ImmutableList<Interval> values marked @Wrapped by reading or writing a
 * JSON array whose elements go through Moshi's adapter for WrappedInterval. create() returns null
 * for any other type, or when the qualifier is absent, so Moshi goes on to other factories. The
 * adapter converts each element with WrappedInterval.copyOf when writing and with asInterval when
 * reading, and it keeps the list order.
 */
package se.sj.android.api.converters;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.WrappedInterval;
import se.sj.android.util.Interval;
import se.sj.android.util.TypeUtils;

/**
 * Parses a list of intervals annotated with {@link Wrapped}
 */
public class WrappedIntervalsJsonAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (Types.getRawType(type) != ImmutableList.class) return null;
        // A raw ImmutableList fails here, before its element type is examined, whatever it holds.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Don't use raw types");
        }
        ParameterizedType pt = (ParameterizedType) type;
        Type actualType = pt.getActualTypeArguments()[0];

        if (Types.getRawType(actualType) != Interval.class) {
            return null;
        }

        if (TypeUtils.isAnnotationPresent(annotations, Wrapped.class)) {
            // The delegate is requested for the plain WrappedInterval class with no annotations,
            // so it handles one element and does not lead back to this factory.
            JsonAdapter<WrappedInterval> delegate = moshi.adapter(WrappedInterval.class);
            return new WrappedIntervalsJsonAdapter(delegate);
        } else {
            return null;
        }
    }

    private static class WrappedIntervalsJsonAdapter extends JsonAdapter<ImmutableList<Interval>> {
        private final JsonAdapter<WrappedInterval> mDelegate;

        public WrappedIntervalsJsonAdapter(JsonAdapter<WrappedInterval> delegate) {
            mDelegate = delegate;
        }

        @Override
        public void toJson(JsonWriter writer, ImmutableList<Interval> value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginArray();
            for (Interval interval : value) {
                mDelegate.toJson(writer, WrappedInterval.copyOf(interval));
            }
            writer.endArray();
        }

        @Override
        public ImmutableList<Interval> fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                // The null token is consumed with nextNull before returning.
                reader.nextNull();
                return null;
            }
            // An empty JSON array yields an empty list, and elements are added in array order.
            ImmutableList.Builder<Interval> mutableList = ImmutableList.builder();
            reader.beginArray();
            while (reader.hasNext()) {
                // The delegate reads each element straight from the shared reader, which must be
                // positioned on that element.
                WrappedInterval wrappedInterval = mDelegate.fromJson(reader);
                mutableList.add(wrappedInterval.asInterval());
            }
            reader.endArray();
            return mutableList.build();
        }
    }
}
