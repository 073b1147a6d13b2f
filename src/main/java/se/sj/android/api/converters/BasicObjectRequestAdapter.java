package se.sj.android.api.converters;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import se.sj.android.api.objects.BasicObject;

/**
 * Writes only the id of a BasicObject, as {"id": ...}; reading throws, as with every
 * RequestTypeAdapter.
 */
public class BasicObjectRequestAdapter extends RequestTypeAdapter<BasicObject> {

    @Override
    public void write(JsonWriter out, BasicObject value) throws IOException {
        if (value != null) {
            out.beginObject().name("id").value(value.getId()).endObject();
        } else {
            out.nullValue();
        }
    }
}
