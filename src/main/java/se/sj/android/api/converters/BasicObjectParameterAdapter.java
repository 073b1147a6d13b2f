/*
 * Writes a BasicObject as a request parameter of the form {"id": ...}, carrying only its id. A
 * null value becomes JSON null, and reading throws, as RequestJsonAdapter defines.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.sj.android.api.objects.BasicObject;

public class BasicObjectParameterAdapter extends RequestJsonAdapter<BasicObject> {

    @Override
    public void toJson(JsonWriter writer, BasicObject value) throws IOException {
        if (value != null) {
            writer.beginObject().name("id").value(value.getId()).endObject();
        } else {
            writer.nullValue();
        }
    }

}
