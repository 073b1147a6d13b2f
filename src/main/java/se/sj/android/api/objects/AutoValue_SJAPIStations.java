/*
 * Wraps the list of stations and maps it to a JSON object whose only key is "locations", although
 * the accessor is named stations; reading and writing share one adapter built for ImmutableList of
 * SJAPIStation.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_SJAPIStations extends $AutoValue_SJAPIStations {
  AutoValue_SJAPIStations(
      ImmutableList<SJAPIStation> stations) {
    super(stations);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SJAPIStations> {
    private static final String[] NAMES = {
        "locations",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<ImmutableList<SJAPIStation>> stationsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      stationsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, SJAPIStation.class));
    }

    @Override
    public SJAPIStations fromJson(JsonReader reader) throws IOException {
      // If the object has no "locations" key, the list stays null and is passed as is to the
      // constructor.
      ImmutableList<SJAPIStation> stations = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            stations = stationsAdapter.fromJson(reader);
            break;
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SJAPIStations(
          stations);
    }

    @Override
    public void toJson(JsonWriter writer, SJAPIStations sJAPIStations) throws IOException {
      writer.beginObject();
      writer.name("locations");
      // The key is written on every call, with the list handed straight to the element-typed
      // adapter.
      stationsAdapter.toJson(writer, sJAPIStations.stations());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
