/*
 * Moshi JSON adapter for BookDiscountParameter.Option, nested in an abstract subclass that only
 * forwards optionId and location to its superclass. In both directions it maps the key optionId to
 * a string and the key location to a BasicObjectParameter, using adapters that Moshi supplies.
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_BookDiscountParameter_Option extends $$AutoValue_BookDiscountParameter_Option {
  $AutoValue_BookDiscountParameter_Option(
      String optionId,
      BasicObjectParameter location) {
    super(optionId, location);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<BookDiscountParameter.Option> {
    /**
     * optionId is index 0 and location is index 1, matching the switch cases in fromJson.
     */
    private static final String[] NAMES = {
        "optionId",
        "location",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> optionIdAdapter;
    private final JsonAdapter<BasicObjectParameter> locationAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      optionIdAdapter = adapter(moshi, String.class);
      locationAdapter = adapter(moshi, BasicObjectParameter.class);
    }

    @Override
    public BookDiscountParameter.Option fromJson(JsonReader reader) throws IOException {
      // A key absent from the JSON leaves its value null for the constructor, and a key seen twice
      // keeps the later value.
      String optionId = null;
      BasicObjectParameter location = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            optionId = optionIdAdapter.fromJson(reader);
            break;
          case 1:
            location = locationAdapter.fromJson(reader);
            break;
          case -1:
            // Skipping both the name and the value keeps the reader positioned at the next key.
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_BookDiscountParameter_Option(
          optionId,
          location);
    }

    @Override
    public void toJson(JsonWriter writer, BookDiscountParameter.Option option) throws IOException {
      writer.beginObject();
      writer.name("optionId");
      optionIdAdapter.toJson(writer, option.optionId());
      writer.name("location");
      locationAdapter.toJson(writer, option.location());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
