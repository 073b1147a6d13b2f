/*
 * Moshi adapter that writes an android.net.Uri as its string form and reads a JSON string back
 * through Uri.parse. A JSON null maps to a Java null in both directions, and reading consumes the
 * null token with nextNull.
 */
package se.sj.android.api.converters;

import android.net.Uri;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Adapter for JSON to {@link Uri}
 */
public class UriAdapter extends JsonAdapter<Uri> {

    @Override
    public void toJson(JsonWriter writer, Uri value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }

    @Override
    public Uri fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return Uri.parse(reader.nextString());
    }
}
