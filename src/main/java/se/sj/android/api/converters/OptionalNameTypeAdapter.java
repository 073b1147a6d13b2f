/*
 * Writes a Name through the application-wide Gson, but emits JSON null for a Name whose hasData()
 * is false, so empty names drop out of the output; reading hands the JSON to Gson unchanged.
 */
package se.sj.android.api.converters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import se.sj.android.SJApplication;
import se.sj.android.api.objects.Name;

/**
 * Handcoded TypeAdapter for Name.
 */
public class OptionalNameTypeAdapter extends TypeAdapter<Name> {

    private final Gson mGson;

    public OptionalNameTypeAdapter() {
        // The Gson is fetched once, when the adapter is built, and reused for every read and
        // write.
        mGson = SJApplication.getGson();
    }

    @Override
    public void write(JsonWriter out, Name value) throws IOException {
        // A Name without any data is omitted by writing null in its place.
        Name objectToWrite = (value != null && !value.hasData()) ? null : value;
        mGson.toJson(objectToWrite, Name.class, out);
    }

    @Override
    public Name read(JsonReader in) throws IOException {
        return mGson.fromJson(in, Name.class);
    }

}
