package se.sj.android.api.converters;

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

import se.sj.android.api.objects.WithJsonValue;

@SuppressWarnings({"rawtypes", "unchecked"})
public class WithJsonValueJsonAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Returning null tells Moshi this factory does not handle the type, so the next factory is
        // tried.
        if (Types.getRawType(type) != WithJsonValue.class) {
            return null;
        }
        // A raw WithJsonValue carries no element type to parse into, so it is rejected instead of
        // guessed.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Received raw typed WithJsonElement");
        }
        ParameterizedType withElementType = (ParameterizedType) type;
        Type delegateType = withElementType.getActualTypeArguments()[0];

        JsonAdapter<?> valueAdapter = moshi.adapter(delegateType);
        // The Object adapter turns a JSON tree into maps, lists, doubles, strings and booleans,
        // and back again.
        JsonAdapter<Object> jsonElementAdapter = moshi.adapter(Object.class);
        return new WithJsonValueJsonAdapter<>(valueAdapter, jsonElementAdapter);
    }

    private static class WithJsonValueJsonAdapter<T> extends JsonAdapter<WithJsonValue<T>> {
        private final JsonAdapter<T> mDelegateAdapter;
        private final JsonAdapter<Object> mObjectAdapter;

        public WithJsonValueJsonAdapter(JsonAdapter<T> delegateAdapter, JsonAdapter<Object> objectAdapter) {
            mDelegateAdapter = delegateAdapter;
            mObjectAdapter = objectAdapter;
        }

        @Override
        public void toJson(JsonWriter writer, WithJsonValue<T> value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            // The Object adapter is necessary for the JsonValue to be correctly deserialized
            // In other words, the Object adapter will convert a JsonValue to a valid Java Object
            // of type Map<String, Object>, List<Object>, Double, String or Boolean.
            // similarly given a JsonValue above and the correct Java Object, the
            // Object adapter will create the original JsonValue.
            mObjectAdapter.toJson(writer, mObjectAdapter.fromJson(value.sourceData()));
        }

        @Override
        public WithJsonValue<T> fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull();
            }
            // The JSON is read once as a tree so it can feed both the typed value and the stored
            // source text.
            Object sourceJson = reader.readJsonValue();
            T t = mDelegateAdapter.fromJsonValue(sourceJson);
            // The source is re-encoded through the Object adapter; key order follows the parsed
            // maps, and numbers may come back as doubles.
            return WithJsonValue.create(mObjectAdapter.toJson(sourceJson), t);
        }
    }
}
