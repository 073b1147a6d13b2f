/*
 * Converts PaymentRule.ConsumerRule, a pair of personName and mobilePhone strings, to and from
 * JSON objects with Moshi. The nested adapter reads keys by index into two locals and builds
 * AutoValue_PaymentRule_ConsumerRule, while toJson always writes both keys in NAMES order.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_PaymentRule_ConsumerRule extends $$AutoValue_PaymentRule_ConsumerRule {
  $AutoValue_PaymentRule_ConsumerRule(
      String personName,
      String mobilePhone) {
    super(personName, mobilePhone);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentRule.ConsumerRule> {
    /**
     * Indexes 0 and 1 here are the case labels in fromJson, so this array and the switch must
     * change together.
     */
    private static final String[] NAMES = {
        "personName",
        "mobilePhone",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> personNameAdapter;
    private final JsonAdapter<String> mobilePhoneAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      personNameAdapter = adapter(moshi, String.class);
      mobilePhoneAdapter = adapter(moshi, String.class);
    }

    @Override
    public PaymentRule.ConsumerRule fromJson(JsonReader reader) throws IOException {
      // Both start null; a JSON object with only personName yields a rule whose mobilePhone is
      // null.
      String personName = null;
      String mobilePhone = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            personName = personNameAdapter.fromJson(reader);
            break;
          case 1:
            mobilePhone = mobilePhoneAdapter.fromJson(reader);
            break;
          // Unrecognised keys are skipped together with their values.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentRule_ConsumerRule(
          personName,
          mobilePhone);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRule.ConsumerRule consumerRule) throws IOException {
      writer.beginObject();
      writer.name("personName");
      // A key is written even for a null value, so the output always has both names.
      personNameAdapter.toJson(writer, consumerRule.personName());
      writer.name("mobilePhone");
      mobilePhoneAdapter.toJson(writer, consumerRule.mobilePhone());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
