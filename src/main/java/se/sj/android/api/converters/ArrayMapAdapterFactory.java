/*
 * Makes Moshi read and write androidx ArrayMap by building the ordinary Map adapter for the same
 * key and value types and wrapping it. Writing passes the ArrayMap straight to that adapter, since
 * an ArrayMap is itself a Map. Reading lets the Map adapter parse, then copies the parsed entries
 * into a new ArrayMap.
 */
package se.sj.android.api.converters;

import androidx.collection.ArrayMap;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

/**
 * Handles {@link ArrayMap} by delegating to the regular {@link Map} adapter
 * and copying the parsed entries into an {@link ArrayMap}.
 */
public class ArrayMapAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        Class<?> rawType = Types.getRawType(type);
        if (rawType == ArrayMap.class) {
            // Type arguments are needed to pick the Map adapter. For ArrayMap<String, Integer> the
            // delegate is the adapter for Map<String, Integer>, looked up with the same
            // annotations.
            if (type instanceof ParameterizedType) {
                JsonAdapter<Map<Object, Object>> adapter = moshi.adapter(
                        Types.newParameterizedType(
                                Map.class,
                                ((ParameterizedType) type).getActualTypeArguments()), annotations);
                return new ArrayMapAdapter<>(adapter);
            } else {
                throw new IllegalArgumentException("Don't use raw types with ArrayMap");
            }
        } else {
            // Returning null tells Moshi this factory does not handle the type, so Moshi tries the
            // next factory.
            return null;
        }
    }

    private static class ArrayMapAdapter<K, V> extends JsonAdapter<ArrayMap<K, V>> {

        private final JsonAdapter<Map<K, V>> mAdapter;

        public ArrayMapAdapter(JsonAdapter<Map<K, V>> delegate) {
            mAdapter = delegate;
        }

        @Override
        public void toJson(JsonWriter writer, ArrayMap<K, V> value) throws IOException {
            mAdapter.toJson(writer, value);
        }

        @Override
        public ArrayMap<K, V> fromJson(JsonReader reader) throws IOException {
            Map<K, V> map = mAdapter.fromJson(reader);
            return map == null ? null : MapsKt.toMap(map, new ArrayMap<K, V>());
        }

    }

}
