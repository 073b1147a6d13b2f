/*
 * Converts a Google Maps LatLng to and from a JSON object with "latitude" and "longitude" number
 * fields. Reading accepts extra keys and any key order. When either coordinate is absent it logs a
 * warning through Timber but still returns a LatLng.
 */
package se.sj.android.api.converters;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import timber.log.Timber;

public class LatLngAdapter extends JsonAdapter<LatLng> {
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    @Override
    public void toJson(JsonWriter writer, LatLng latLng) throws IOException {
        if (latLng == null) {
            writer.nullValue();
        } else {
            writer.beginObject()
                    .name(LATITUDE).value(latLng.latitude)
                    .name(LONGITUDE).value(latLng.longitude)
                    .endObject();
        }
    }

    @Override
    public LatLng fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return null;
        }

        // Double.MIN_VALUE marks a coordinate that was never read
        double latitude = Double.MIN_VALUE;
        double longitude = Double.MIN_VALUE;

        reader.beginObject();
        // Fields may arrive in any order, and each known key overwrites its variable, so a
        // repeated key keeps its last value.
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case LATITUDE: {
                    latitude = reader.nextDouble();
                    break;
                }
                case LONGITUDE: {
                    longitude = reader.nextDouble();
                    break;
                }
                default: {
                    // Unknown keys are skipped so the reader stays lined up on the next name.
                    reader.skipValue();
                }
            }
        }
        reader.endObject();

        if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            Timber.w("LatLng didn't contain a latitude or longitude");
        }

        // A missing coordinate is passed on rather than failing, so {"latitude": 59.3} yields a
        // LatLng with latitude 59.3 and longitude Double.MIN_VALUE.
        return new LatLng(latitude, longitude);
    }
}
