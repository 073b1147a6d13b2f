/*
 * Serializes an ApiLocation for requests by writing only its location field through
 * BasicObjectRequestAdapter; reading throws UnsupportedOperationException, inherited from
 * RequestTypeAdapter.
 */
package se.sj.android.api.converters;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import se.sj.android.api.objects.ApiLocation;

public class LocationRequestAdapter extends RequestTypeAdapter<ApiLocation> {

    private final BasicObjectRequestAdapter mBasicObjectAdapter = new BasicObjectRequestAdapter();

    @Override
    public void write(JsonWriter out, ApiLocation value) throws IOException {
        mBasicObjectAdapter.write(out, value == null ? null : value.location);
    }

}
