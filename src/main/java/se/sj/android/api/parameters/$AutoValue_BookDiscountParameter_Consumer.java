/*
 * Moshi JSON adapter for BookDiscountParameter.Consumer, nested in an abstract subclass whose
 * constructor forwards personCustomer and loyaltyId upward. It reads a JSON object with the keys
 * personCustomer and loyaltyId, passing the nested personCustomer object to the adapter Moshi
 * returns for PersonCustomer. It writes both keys back in the same order.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.parameters.BookDiscountParameter.PersonCustomer;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_BookDiscountParameter_Consumer extends $$AutoValue_BookDiscountParameter_Consumer {
  $AutoValue_BookDiscountParameter_Consumer(
      PersonCustomer personCustomer,
      String loyaltyId) {
    super(personCustomer, loyaltyId);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<BookDiscountParameter.Consumer> {
    /**
     * Positions 0 and 1 here are the case labels in fromJson, so the two must stay in step.
     */
    private static final String[] NAMES = {
        "personCustomer",
        "loyaltyId",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<PersonCustomer> personCustomerAdapter;
    private final JsonAdapter<String> loyaltyIdAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      personCustomerAdapter = adapter(moshi, PersonCustomer.class);
      loyaltyIdAdapter = adapter(moshi, String.class);
    }

    @Override
    public BookDiscountParameter.Consumer fromJson(JsonReader reader) throws IOException {
      // Both locals start null and stay null if their key is absent; the values are passed to the
      // constructor unchanged.
      PersonCustomer personCustomer = null;
      String loyaltyId = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            personCustomer = personCustomerAdapter.fromJson(reader);
            break;
          case 1:
            loyaltyId = loyaltyIdAdapter.fromJson(reader);
            break;
          case -1:
            // Unrecognized keys are skipped along with their values, so extra fields in the JSON
            // do not fail the read.
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_BookDiscountParameter_Consumer(
          personCustomer,
          loyaltyId);
    }

    @Override
    public void toJson(JsonWriter writer, BookDiscountParameter.Consumer consumer) throws IOException {
      writer.beginObject();
      writer.name("personCustomer");
      personCustomerAdapter.toJson(writer, consumer.personCustomer());
      writer.name("loyaltyId");
      loyaltyIdAdapter.toJson(writer, consumer.loyaltyId());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
