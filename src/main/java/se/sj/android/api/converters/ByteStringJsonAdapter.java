/*
 * Stores okio ByteString values as base64 JSON strings and reads them back the same way, with JSON
 * null and null values mapping to each other.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okio.ByteString;

public class ByteStringJsonAdapter extends JsonAdapter<ByteString> {

    @Override
    public void toJson(JsonWriter writer, ByteString value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.base64());
        }
    }

    @Override
    public ByteString fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        } else {
            // decodeBase64 returns null rather than throwing when the text is not valid base64, so
            // malformed input reads as null.
            return ByteString.decodeBase64(reader.nextString());
        }
    }

}
