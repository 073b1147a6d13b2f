/*
 * Converts Station.SJMG, an integer id paired with a location code, to and from a JSON object with
 * the keys id and locationCode. The abstract class forwards both arguments to its superclass. The
 * nested adapter reads the keys into locals and then builds an AutoValue_Station_SJMG from them.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Station_SJMG extends $$AutoValue_Station_SJMG {

  $AutoValue_Station_SJMG(
      int id,
      String locationCode) {
    super(id, locationCode);
  }

  public static final class MoshiJsonAdapter
      extends JsonAdapter<Station.SJMG> {
    private final JsonAdapter<Integer> idAdapter;
    private final JsonAdapter<String> locationCodeAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(int.class);
      this.locationCodeAdapter = moshi.adapter(String.class);
    }

    @Override
    public Station.SJMG fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Defaults for missing keys: an object that has only locationCode gives id 0, and one that
      // has only id gives a null locationCode.
      int id = 0;
      String locationCode = null;
      while (reader.hasNext()) {
        // Case 0 is id and case 1 is locationCode, following their positions in NAMES; changing
        // one without the other swaps the fields.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            id = idAdapter.fromJson(reader);
            continue;
          case 1:
            locationCode = locationCodeAdapter.fromJson(reader);
            continue;
          // Keys other than the two above are skipped together with their values.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_Station_SJMG(
          id,
          locationCode);
    }

    @Override
    public void toJson(JsonWriter writer, Station.SJMG value) throws IOException {
      // Both keys are always written, id first and locationCode second, whatever the values are.
      writer.beginObject();
      writer.name("id");
      idAdapter.toJson(writer, value.id());
      writer.name("locationCode");
      locationCodeAdapter.toJson(writer, value.locationCode());
      writer.endObject();
    }

    private static final String[] NAMES = new String[] {
      "id",
      "locationCode"};

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }
}
