/*
 * Routes each String value through Strings.nullIfEmpty in both directions before choosing between
 * a JSON string and JSON null.
 */
package se.sj.android.api.converters;

import com.melsanor.apputils.common.util.Strings;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Treats empty strings as null, both when reading and when writing.
 */
public class NullIfEmptyTypeAdapter extends JsonAdapter<String> {
    @Override
    public String fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // JSON null is consumed here because nextString would throw on a null token.
            return reader.nextNull();
        }

        return Strings.nullIfEmpty(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer, String value) throws IOException {
        // Normalizing first sends "" and null to the same nullValue branch, so the output never
        // contains an empty string.
        value = Strings.nullIfEmpty(value);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
