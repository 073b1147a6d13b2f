/*
 * Adds Moshi JSON conversion for OptionLocation. The constructor only forwards the four strings to
 * its superclass, and the nested MoshiJsonAdapter reads and writes the object as a JSON object
 * with the keys id, shortName, name and longName. Reading fills four locals by matching key names
 * against a prebuilt options table and then builds an AutoValue_OptionLocation from them. Writing
 * emits all four keys in a fixed order.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_OptionLocation extends $$AutoValue_OptionLocation {
  $AutoValue_OptionLocation(
      String id,
      String shortName,
      String name,
      String longName) {
    super(id, shortName, name, longName);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<OptionLocation> {
    /**
     * The order of NAMES fixes the index that selectName returns, so it has to match the case
     * numbers in fromJson: index 0 is id and 3 is longName.
     */
    private static final String[] NAMES = {
        "id",
        "shortName",
        "name",
        "longName",
    };
    /**
     * Built once and shared by every fromJson call.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<String> shortNameAdapter;
    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> longNameAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      idAdapter = adapter(moshi, String.class);
      shortNameAdapter = adapter(moshi, String.class);
      nameAdapter = adapter(moshi, String.class);
      longNameAdapter = adapter(moshi, String.class);
    }

    @Override
    public OptionLocation fromJson(JsonReader reader) throws IOException {
      // A key absent from the JSON leaves its local null, and that null is passed on to the
      // constructor as is.
      String id = null;
      String shortName = null;
      String name = null;
      String longName = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            id = idAdapter.fromJson(reader);
            break;
          case 1:
            shortName = shortNameAdapter.fromJson(reader);
            break;
          case 2:
            name = nameAdapter.fromJson(reader);
            break;
          case 3:
            longName = longNameAdapter.fromJson(reader);
            break;
          // -1 marks a key not in NAMES; both its name and its value are skipped so that the
          // reader moves on to the next key.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_OptionLocation(
          id,
          shortName,
          name,
          longName);
    }

    /**
     * All four keys are written in NAMES order, with the values read through the getter methods.
     */
    @Override
    public void toJson(JsonWriter writer, OptionLocation optionLocation) throws IOException {
      writer.beginObject();
      writer.name("id");
      idAdapter.toJson(writer, optionLocation.getId());
      writer.name("shortName");
      shortNameAdapter.toJson(writer, optionLocation.getShortName());
      writer.name("name");
      nameAdapter.toJson(writer, optionLocation.getName());
      writer.name("longName");
      longNameAdapter.toJson(writer, optionLocation.getLongName());
      writer.endObject();
    }

    /**
     * Shared helper that looks up each field adapter from the Moshi instance given to the
     * constructor.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
