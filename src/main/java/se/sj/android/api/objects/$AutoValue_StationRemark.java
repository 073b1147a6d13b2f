/*
 * Converts StationRemark values to and from JSON objects with the keys code, description and
 * metaData. The abstract class only passes its three arguments to its superclass. The nested
 * adapter reads the keys into locals, builds an AutoValue_StationRemark from them, and writes them
 * back in the same order.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_StationRemark extends $$AutoValue_StationRemark {

  $AutoValue_StationRemark(
      String code,
      String description,
      List<String> metaData) {
    super(code, description, metaData);
  }

  public static final class MoshiJsonAdapter
      extends JsonAdapter<StationRemark> {
    private final JsonAdapter<String> codeAdapter;
    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<List<String>> metaDataAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.codeAdapter = moshi.adapter(String.class);
      this.descriptionAdapter = moshi.adapter(String.class);
      // Only metaData is wrapped with nullSafe, so a JSON null there becomes a Java null; the
      // explicit type argument gives the compiler the List<String> type that the parameterized
      // Type cannot express.
      this.metaDataAdapter = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).nullSafe();
    }

    @Override
    public StationRemark fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String code = null;
      String description = null;
      // Keys that are absent leave null behind; a repeated key keeps its last value.
      List<String> metaData = null;
      while (reader.hasNext()) {
        // The case numbers follow the positions in NAMES, so the two must be reordered together.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            code = codeAdapter.fromJson(reader);
            continue;
          case 1:
            description = descriptionAdapter.fromJson(reader);
            continue;
          case 2:
            metaData = metaDataAdapter.fromJson(reader);
            continue;
          // An unrecognised key and its value are both skipped, and the loop moves on to the next
          // key.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_StationRemark(
          code,
          description,
          metaData);
    }

    @Override
    public void toJson(JsonWriter writer, StationRemark value) throws IOException {
      // code and description are always written; metaData is left out entirely when null, so
      // reading the output back gives null again.
      writer.beginObject();
      writer.name("code");
      codeAdapter.toJson(writer, value.code());
      writer.name("description");
      descriptionAdapter.toJson(writer, value.description());
      List<String> metaDataValue = value.metaData();
      if (metaDataValue != null) {
        writer.name("metaData");
        metaDataAdapter.toJson(writer, metaDataValue);
      }
      writer.endObject();
    }

    /**
     * Names indexed by the case numbers used in fromJson.
     */
    private static final String[] NAMES = new String[] {
      "code",
      "description",
      "metaData"};

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }
}
