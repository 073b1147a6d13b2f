/*
 * Moshi JSON adapter for BookDiscountParameter.PersonCustomer, nested in an abstract subclass that
 * forwards its single id upward. It reads and writes an object of the form {"id": ...}.
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_BookDiscountParameter_PersonCustomer extends $$AutoValue_BookDiscountParameter_PersonCustomer {
  $AutoValue_BookDiscountParameter_PersonCustomer(
      String id) {
    super(id);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<BookDiscountParameter.PersonCustomer> {
    /**
     * With a single entry, selectName yields 0 for "id" and -1 for any other key.
     */
    private static final String[] NAMES = {
        "id",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> idAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      idAdapter = adapter(moshi, String.class);
    }

    @Override
    public BookDiscountParameter.PersonCustomer fromJson(JsonReader reader) throws IOException {
      // If the object has no id key, id stays null and reaches the constructor as null.
      String id = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            id = idAdapter.fromJson(reader);
            break;
          // Unknown keys are skipped together with their values so the loop can move on to the
          // next key.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_BookDiscountParameter_PersonCustomer(
          id);
    }

    @Override
    public void toJson(JsonWriter writer, BookDiscountParameter.PersonCustomer personCustomer) throws IOException {
      writer.beginObject();
      writer.name("id");
      idAdapter.toJson(writer, personCustomer.id());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
