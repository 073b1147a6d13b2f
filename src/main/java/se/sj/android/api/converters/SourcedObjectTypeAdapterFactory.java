/*
 * Wraps Gson's usual adapter for ISourcedObject classes so that each object read keeps the raw
 * JSON it came from, and writing replays that stored JSON instead of serializing fields. Reading
 * parses the input into a tree, builds the object from that tree, then attaches it; writing
 * outputs the tree and clears it.
 */
package se.sj.android.api.converters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import se.sj.android.api.objects.ISourcedObject;

/**
 * Type adapter factory that handles ISourcedObjects and stores the source data in those objects.
 * The objects must be of a class that implements ISourcedObject.
 */
public class SourcedObjectTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getType() instanceof Class &&
                ISourcedObject.class.isAssignableFrom(type.getRawType())) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> adapter = (TypeAdapter<T>)
                    new SourcedObjectTypeAdapter((TypeAdapter) gson.getDelegateAdapter(this, type));
            return adapter;
        }
        return null;
    }

    private static class SourcedObjectTypeAdapter extends TypeAdapter<ISourcedObject> {

        private final TypeAdapter<ISourcedObject> mDelegate;

        public SourcedObjectTypeAdapter(TypeAdapter<ISourcedObject> delegate) {
            mDelegate = delegate;
        }

        @Override
        public void write(JsonWriter out, ISourcedObject value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Field changes made after reading are not written, because only the stored source
                // JSON is output.
                JsonElement sourceData = value.getSourceData();
                if (sourceData == null) {
                    throw new IllegalArgumentException("Sourced object cannot be written twice");
                }
                Streams.write(sourceData, out);
                // Clearing the source data lets each read object be written once; a second write
                // reaches the exception above.
                value.setSourceData(null);
            }
        }

        @Override
        public ISourcedObject read(JsonReader in) throws IOException {
            JsonElement json = Streams.parse(in);
            ISourcedObject sourcedObject = mDelegate.fromJsonTree(json);
            if (sourcedObject != null) {
                sourcedObject.setSourceData(json);
            }
            return sourcedObject;
        }

    }

}
