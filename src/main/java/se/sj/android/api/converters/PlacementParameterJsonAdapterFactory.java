/*
 * Moshi adapter factory that writes PlacementParameter values by handing each one to the adapter
 * it returns for itself. It only writes JSON and cannot read it.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import se.sj.android.api.parameters.PlacementParameter;

public class PlacementParameterJsonAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Any other raw type gets null, so Moshi moves on to the next factory.
        if (Types.getRawType(type) != PlacementParameter.class) {
            return null;
        }
        return new PlacementParameterJsonAdapter(moshi);
    }

    private static class PlacementParameterJsonAdapter extends JsonAdapter<PlacementParameter> {

        private final Moshi moshi;

        public PlacementParameterJsonAdapter(Moshi moshi) {
            this.moshi = moshi;
        }

        @Override
        public void toJson(JsonWriter writer, PlacementParameter value) throws IOException {
            // A null value is written as a JSON null without asking for an adapter.
            if (value == null) {
                writer.nullValue();
            } else {
                // Each parameter supplies the adapter for its own concrete type
                ((JsonAdapter) value.getJsonAdapter(moshi)).toJson(writer, (Object) value);
            }
        }

        @Override
        public PlacementParameter fromJson(JsonReader reader) throws IOException {
            // Parsing a PlacementParameter is not supported and always throws.
            throw new UnsupportedOperationException();
        }
    }
}
