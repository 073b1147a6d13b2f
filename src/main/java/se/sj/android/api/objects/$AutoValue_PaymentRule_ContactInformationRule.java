/*
 * Converts PaymentRule.ContactInformationRule, which holds a phoneNumber and an email string, to
 * and from JSON objects. The nested adapter maps each key by its index in NAMES to one of two
 * locals and builds AutoValue_PaymentRule_ContactInformationRule from them. toJson writes both
 * keys back in that same order.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_PaymentRule_ContactInformationRule extends $$AutoValue_PaymentRule_ContactInformationRule {
  $AutoValue_PaymentRule_ContactInformationRule(
      String phoneNumber,
      String email) {
    super(phoneNumber, email);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentRule.ContactInformationRule> {
    /**
     * Order matters: "phoneNumber" is index 0 and "email" index 1, matching the cases in fromJson.
     */
    private static final String[] NAMES = {
        "phoneNumber",
        "email",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> phoneNumberAdapter;
    private final JsonAdapter<String> emailAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      phoneNumberAdapter = adapter(moshi, String.class);
      emailAdapter = adapter(moshi, String.class);
    }

    @Override
    public PaymentRule.ContactInformationRule fromJson(JsonReader reader) throws IOException {
      // Null defaults mean a missing key gives a null field; for example {"email": "x"} gives
      // phoneNumber null.
      String phoneNumber = null;
      String email = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            phoneNumber = phoneNumberAdapter.fromJson(reader);
            break;
          case 1:
            email = emailAdapter.fromJson(reader);
            break;
          // Other keys are skipped, name and value together.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentRule_ContactInformationRule(
          phoneNumber,
          email);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRule.ContactInformationRule contactInformationRule) throws IOException {
      writer.beginObject();
      // Both keys are written unconditionally, unlike the optional fields in PaymentRule's toJson.
      writer.name("phoneNumber");
      phoneNumberAdapter.toJson(writer, contactInformationRule.phoneNumber());
      writer.name("email");
      emailAdapter.toJson(writer, contactInformationRule.email());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
