/*
 * Reads and writes a wrapper holding an optional list of ticket text elements as a JSON object
 * with a single "elements" key. The list adapter is built from a parameterized type, so each item
 * is handed to the Element adapter. Unlike the per-text record, this adapter writes the key even
 * when the list is null.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class AutoValue_TicketTexts extends $AutoValue_TicketTexts {

  AutoValue_TicketTexts(@Nullable List<Element> elements) {
    super(elements);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TicketTexts> {

    private static final String[] NAMES = new String[] {"elements"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Nullable private final JsonAdapter<List<Element>> elementsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Types.newParameterizedType builds List<Element> at runtime, so Moshi can pick an adapter
      // for the list and one for its items. This adapter is not wrapped in nullSafe.
      this.elementsAdapter = adapter(moshi, Types.newParameterizedType(List.class, Element.class));
    }

    @Override
    public TicketTexts fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      @Nullable List<Element> elements = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            elements = elementsAdapter.fromJson(reader);
            break;
          default:
            // Keys other than "elements" are consumed and skipped, so extra fields in the input do
            // not stop parsing.
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_TicketTexts(elements);
    }

    @Override
    public void toJson(JsonWriter writer, TicketTexts object) throws IOException {
      writer.beginObject();
      @Nullable List<Element> elements = object.elements();
      // The key is written even when elements is null, so the value that appears depends on how
      // the List adapter handles null.
      writer.name("elements");
      elementsAdapter.toJson(writer, elements);
      writer.endObject();
    }

    @SuppressWarnings("unchecked")
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.<Object>adapter(type);
    }
  }
}
