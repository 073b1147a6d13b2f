/*
 * Converts one ticket text element to and from JSON: a service group key, a nested TicketText and
 * a ticket number. The adapter looks up one Moshi adapter per field type once. The ticketText
 * lookup yields the TicketText adapter, so the nested object is parsed with the same reader while
 * this object is still open. Reading tolerates missing and unknown keys, and writing always emits
 * all three keys.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_TicketTexts_Element extends $AutoValue_TicketTexts_Element {

  AutoValue_TicketTexts_Element(@Nullable ServiceGroupElementKey serviceGroupKey, @Nullable TicketText ticketText, @Nullable String ticketNumber) {
    super(serviceGroupKey, ticketText, ticketNumber);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TicketTexts.Element> {

    private static final String[] NAMES = new String[] {"serviceGroupKey", "ticketText", "ticketNumber"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Nullable private final JsonAdapter<ServiceGroupElementKey> serviceGroupKeyAdapter;
    @Nullable private final JsonAdapter<TicketText> ticketTextAdapter;
    @Nullable private final JsonAdapter<String> ticketNumberAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // None of these three adapters is wrapped in nullSafe, unlike the TicketText fields. JSON
      // nulls and null values are therefore left to whatever adapter Moshi returns for each type.
      this.serviceGroupKeyAdapter = adapter(moshi, ServiceGroupElementKey.class);
      this.ticketTextAdapter = adapter(moshi, TicketText.class);
      this.ticketNumberAdapter = adapter(moshi, String.class);
    }

    @Override
    public TicketTexts.Element fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      @Nullable ServiceGroupElementKey serviceGroupKey = null;
      @Nullable TicketText ticketText = null;
      @Nullable String ticketNumber = null;
      while (reader.hasNext()) {
        // The index follows NAMES order: 0 is serviceGroupKey, 1 is ticketText and 2 is
        // ticketNumber. Any other key falls to default and is skipped with its value.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            serviceGroupKey = serviceGroupKeyAdapter.fromJson(reader);
            break;
          case 1:
            ticketText = ticketTextAdapter.fromJson(reader);
            break;
          case 2:
            ticketNumber = ticketNumberAdapter.fromJson(reader);
            break;
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_TicketTexts_Element(serviceGroupKey, ticketText, ticketNumber);
    }

    @Override
    public void toJson(JsonWriter writer, TicketTexts.Element object) throws IOException {
      writer.beginObject();
      // All three keys are written whether or not their values are null, in NAMES order. The
      // reader does not depend on this order, because it matches by name.
      @Nullable ServiceGroupElementKey serviceGroupKey = object.serviceGroupKey();
      writer.name("serviceGroupKey");
      serviceGroupKeyAdapter.toJson(writer, serviceGroupKey);
      @Nullable TicketText ticketText = object.ticketText();
      writer.name("ticketText");
      ticketTextAdapter.toJson(writer, ticketText);
      @Nullable String ticketNumber = object.ticketNumber();
      writer.name("ticketNumber");
      ticketNumberAdapter.toJson(writer, ticketNumber);
      writer.endObject();
    }

    @SuppressWarnings("unchecked")
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.<Object>adapter(type);
    }
  }
}
