/*
 * Builds a station value with a numeric id, country and location codes, a name and a map
 * coordinate, and maps it to and from JSON: fromJson gathers the five keys into locals in any
 * order and then constructs the value, while toJson always writes all five keys in declaration
 * order.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_SJMGStation extends $AutoValue_SJMGStation {
  AutoValue_SJMGStation(
      int id,
      String countryCode,
      String locationCode,
      String stationName,
      LatLng location) {
    super(id, countryCode, locationCode, stationName, location);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SJMGStation> {
    private static final String[] NAMES = {
        "id",
        "countryCode",
        "locationCode",
        "stationName",
        "location",
    };
    /**
     * The names are encoded once here and shared by every adapter instance; selectName reports a
     * match as that name's index in NAMES.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Integer> idAdapter;
    private final JsonAdapter<String> countryCodeAdapter;
    private final JsonAdapter<String> locationCodeAdapter;
    private final JsonAdapter<String> stationNameAdapter;
    private final JsonAdapter<LatLng> locationAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      idAdapter = adapter(moshi, Integer.class);
      countryCodeAdapter = adapter(moshi, String.class);
      locationCodeAdapter = adapter(moshi, String.class);
      stationNameAdapter = adapter(moshi, String.class);
      // The coordinate adapter is whatever this Moshi instance resolves for LatLng, and it is used
      // for both reading and writing the location key.
      locationAdapter = adapter(moshi, LatLng.class);
    }

    @Override
    public SJMGStation fromJson(JsonReader reader) throws IOException {
      // id starts at 0, so input with no "id" key yields a station whose id is 0.
      int id = 0;
      String countryCode = null;
      String locationCode = null;
      String stationName = null;
      LatLng location = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            // A repeated key overwrites the earlier value, so for {"id":3,"id":5} the station gets
            // id 5.
            id = idAdapter.fromJson(reader);
            break;
          case 1:
            countryCode = countryCodeAdapter.fromJson(reader);
            break;
          case 2:
            locationCode = locationCodeAdapter.fromJson(reader);
            break;
          case 3:
            stationName = stationNameAdapter.fromJson(reader);
            break;
          case 4:
            location = locationAdapter.fromJson(reader);
            break;
          // Unknown keys are skipped together with their values, however deeply those values nest.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SJMGStation(
          id,
          countryCode,
          locationCode,
          stationName,
          location);
    }

    @Override
    public void toJson(JsonWriter writer, SJMGStation sJMGStation) throws IOException {
      writer.beginObject();
      // The int id is boxed to Integer when it is passed to the adapter.
      writer.name("id");
      idAdapter.toJson(writer, sJMGStation.id());
      writer.name("countryCode");
      countryCodeAdapter.toJson(writer, sJMGStation.countryCode());
      writer.name("locationCode");
      locationCodeAdapter.toJson(writer, sJMGStation.locationCode());
      writer.name("stationName");
      stationNameAdapter.toJson(writer, sJMGStation.stationName());
      writer.name("location");
      locationAdapter.toJson(writer, sJMGStation.location());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
