/*
 * Value for one stand sign with a letter and a LatLng location, plus a Moshi adapter that reads
 * and writes it as a JSON object with "letter" and "location" keys. This class only forwards the
 * two constructor arguments to its superclass. fromJson builds an AutoValue_WhereToStandSign from
 * whichever keys it found, and toJson writes both keys back.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_WhereToStandSign extends $$AutoValue_WhereToStandSign {

  $AutoValue_WhereToStandSign(
      String letter,
      LatLng location) {
    super(
        letter,
        location);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<WhereToStandSign> {

    private static final String[] NAMES = {
      "letter",
      "location",
    };
    /**
     * Options encodes NAMES once, so selectName returns the array index of a matched key (0 for
     * letter, 1 for location) or -1 for any other key.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> letterAdapter;
    private final JsonAdapter<LatLng> locationAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.letterAdapter = adapter(moshi, String.class);
      this.locationAdapter = adapter(moshi, LatLng.class);
    }

    @Override
    public WhereToStandSign fromJson(JsonReader reader) throws IOException {
      // A key missing from the JSON leaves its local at null, and that null goes to the
      // constructor as is. If a key repeats, the last value wins.
      String letter = null;
      LatLng location = null;
      reader.beginObject();
      while (reader.hasNext()) {
        int index = reader.selectName(OPTIONS);
        // An unknown key is consumed by skipName and then skipValue, so the reader moves on to the
        // next name.
        if (index == -1) {
          reader.skipName();
          reader.skipValue();
          continue;
        }
        switch (index) {
          case 0:
            letter = letterAdapter.fromJson(reader);
            break;
          case 1:
            location = locationAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();
      return new AutoValue_WhereToStandSign(
          letter,
          location);
    }

    @Override
    public void toJson(JsonWriter writer, WhereToStandSign object) throws IOException {
      // Both keys are always written in a fixed order, and each value goes to its adapter
      // unchanged, even when null.
      writer.beginObject();
      writer.name("letter");
      letterAdapter.toJson(writer, object.letter());
      writer.name("location");
      locationAdapter.toJson(writer, object.location());
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so it can be assigned to either typed field.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }

}
