/*
 * Converts PaymentRule.AddressDistribution to and from a JSON object with one key,
 * socialSecurityNumber, through a nested Moshi adapter; the abstract class just passes that single
 * field to its superclass.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_PaymentRule_AddressDistribution extends $$AutoValue_PaymentRule_AddressDistribution {
  $AutoValue_PaymentRule_AddressDistribution(
      String socialSecurityNumber) {
    super(socialSecurityNumber);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentRule.AddressDistribution> {
    private static final String[] NAMES = {
        "socialSecurityNumber",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> socialSecurityNumberAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      socialSecurityNumberAdapter = adapter(moshi, String.class);
    }

    @Override
    public PaymentRule.AddressDistribution fromJson(JsonReader reader) throws IOException {
      // Stays null if the key is absent, and that null goes straight into the constructor.
      String socialSecurityNumber = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            socialSecurityNumber = socialSecurityNumberAdapter.fromJson(reader);
            break;
          // Any other key is skipped together with its value, so extra fields in the JSON do not
          // break parsing.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentRule_AddressDistribution(
          socialSecurityNumber);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRule.AddressDistribution addressDistribution) throws IOException {
      writer.beginObject();
      // The key is always written, even when the value is null; Moshi's String adapter then writes
      // a JSON null.
      writer.name("socialSecurityNumber");
      socialSecurityNumberAdapter.toJson(writer, addressDistribution.socialSecurityNumber());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
