/*
 * Converts PaymentRules to and from JSON with Moshi: two BasicObject selections, a list of
 * PaymentRule, a list of BasicCreditCard, a secureSessionRequired flag and a list of excluded
 * method strings. The nested adapter's constructor looks up one adapter per field, building the
 * List types from parameterized types. fromJson reads matched keys into locals, skips the rest and
 * builds AutoValue_PaymentRules. toJson writes all six keys in NAMES order, with no null checks.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

abstract class $AutoValue_PaymentRules extends $$AutoValue_PaymentRules {
  $AutoValue_PaymentRules(
      BasicObject currentDistribution,
      BasicObject currentPayment,
      List<PaymentRule> rules,
      List<BasicCreditCard> profilePaymentCards,
      boolean secureSessionRequired,
      List<String> secureSessionExcludedPaymentMethods) {
    super(currentDistribution, currentPayment, rules, profilePaymentCards, secureSessionRequired, secureSessionExcludedPaymentMethods);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentRules> {
    /**
     * Indexes 0 to 5 here are the switch cases in fromJson; for example secureSessionRequired is
     * index 4.
     */
    private static final String[] NAMES = {
        "currentDistribution",
        "currentPayment",
        "rules",
        "profilePaymentCards",
        "secureSessionRequired",
        "secureSessionExcludedPaymentMethods",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<BasicObject> currentDistributionAdapter;
    private final JsonAdapter<BasicObject> currentPaymentAdapter;
    private final JsonAdapter<List<PaymentRule>> rulesAdapter;
    private final JsonAdapter<List<BasicCreditCard>> profilePaymentCardsAdapter;
    private final JsonAdapter<Boolean> secureSessionRequiredAdapter;
    private final JsonAdapter<List<String>> secureSessionExcludedPaymentMethodsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      currentDistributionAdapter = adapter(moshi, BasicObject.class);
      currentPaymentAdapter = adapter(moshi, BasicObject.class);
      // Types.newParameterizedType keeps the element type, so each list element is read with
      // Moshi's adapter for PaymentRule rather than as a generic map.
      rulesAdapter = adapter(moshi, Types.newParameterizedType(List.class, PaymentRule.class));
      profilePaymentCardsAdapter = adapter(moshi, Types.newParameterizedType(List.class, BasicCreditCard.class));
      // Looked up as the boxed Boolean; fromJson unboxes each value it reads into a primitive
      // boolean.
      secureSessionRequiredAdapter = adapter(moshi, Boolean.class);
      secureSessionExcludedPaymentMethodsAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public PaymentRules fromJson(JsonReader reader) throws IOException {
      BasicObject currentDistribution = null;
      BasicObject currentPayment = null;
      List<PaymentRule> rules = null;
      List<BasicCreditCard> profilePaymentCards = null;
      // A primitive with a false default: when the key is absent the result reports
      // secureSessionRequired as false, whereas every other field here defaults to null.
      boolean secureSessionRequired = false;
      List<String> secureSessionExcludedPaymentMethods = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            currentDistribution = currentDistributionAdapter.fromJson(reader);
            break;
          case 1:
            currentPayment = currentPaymentAdapter.fromJson(reader);
            break;
          case 2:
            rules = rulesAdapter.fromJson(reader);
            break;
          case 3:
            profilePaymentCards = profilePaymentCardsAdapter.fromJson(reader);
            break;
          case 4:
            // The Boolean from the adapter is unboxed here, so this key needs a JSON true or
            // false.
            secureSessionRequired = secureSessionRequiredAdapter.fromJson(reader);
            break;
          case 5:
            secureSessionExcludedPaymentMethods = secureSessionExcludedPaymentMethodsAdapter.fromJson(reader);
            break;
          // Unknown keys and their values are skipped, so new fields in the JSON do not break
          // parsing.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentRules(
          currentDistribution,
          currentPayment,
          rules,
          profilePaymentCards,
          secureSessionRequired,
          secureSessionExcludedPaymentMethods);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRules paymentRules) throws IOException {
      writer.beginObject();
      writer.name("currentDistribution");
      currentDistributionAdapter.toJson(writer, paymentRules.currentDistribution());
      writer.name("currentPayment");
      currentPaymentAdapter.toJson(writer, paymentRules.currentPayment());
      writer.name("rules");
      rulesAdapter.toJson(writer, paymentRules.rules());
      writer.name("profilePaymentCards");
      profilePaymentCardsAdapter.toJson(writer, paymentRules.profilePaymentCards());
      writer.name("secureSessionRequired");
      // The primitive boolean is boxed to Boolean for the adapter, so this key is written as true
      // or false.
      secureSessionRequiredAdapter.toJson(writer, paymentRules.secureSessionRequired());
      writer.name("secureSessionExcludedPaymentMethods");
      secureSessionExcludedPaymentMethodsAdapter.toJson(writer, paymentRules.secureSessionExcludedPaymentMethods());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
