/*
 * Moshi JSON adapter for PaymentConfirmationParameter, nested in an abstract subclass whose
 * constructor forwards all nine properties upward. It treats the three required properties
 * (distributionId, paymentId, paymentConfirmationUrls) differently from the six optional ones.
 * Optional properties get nullSafe adapters and are left out of the output when null; required
 * ones use plain adapters and are always written. distributionId and paymentId are
 * Optional<String>, so their JSON form depends on the adapter Moshi holds for that type. A null
 * optional value on write and a missing key on read therefore map onto each other.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Optional;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import se.sj.android.api.objects.MaskedPair;

abstract class $AutoValue_PaymentConfirmationParameter extends $$AutoValue_PaymentConfirmationParameter {
  $AutoValue_PaymentConfirmationParameter(
      String socialSecurityNumber,
      Optional<String> distributionId,
      Optional<String> paymentId,
      ImmutableList<MaskedPair> emailRecipients,
      String profilePaymentCardId,
      String externalPaymentLayout,
      String externalPaymentTheme,
      String paymentPartOfFlow,
      PaymentConfirmationUrlsParameter paymentConfirmationUrls) {
    super(socialSecurityNumber, distributionId, paymentId, emailRecipients, profilePaymentCardId, externalPaymentLayout, externalPaymentTheme, paymentPartOfFlow, paymentConfirmationUrls);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentConfirmationParameter> {
    /**
     * This order fixes the switch indexes in fromJson, from socialSecurityNumber at 0 through
     * paymentConfirmationUrls at 8.
     */
    private static final String[] NAMES = {
        "socialSecurityNumber",
        "distributionId",
        "paymentId",
        "emailRecipients",
        "profilePaymentCardId",
        "externalPaymentLayout",
        "externalPaymentTheme",
        "paymentPartOfFlow",
        "paymentConfirmationUrls",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> socialSecurityNumberAdapter;
    private final JsonAdapter<Optional<String>> distributionIdAdapter;
    private final JsonAdapter<Optional<String>> paymentIdAdapter;
    private final JsonAdapter<ImmutableList<MaskedPair>> emailRecipientsAdapter;
    private final JsonAdapter<String> profilePaymentCardIdAdapter;
    private final JsonAdapter<String> externalPaymentLayoutAdapter;
    private final JsonAdapter<String> externalPaymentThemeAdapter;
    private final JsonAdapter<String> paymentPartOfFlowAdapter;
    private final JsonAdapter<PaymentConfirmationUrlsParameter> paymentConfirmationUrlsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // nullSafe lets a JSON null for this key read as Java null and writes null without calling
      // the delegate; the same wrapper is applied to each optional property.
      socialSecurityNumberAdapter = adapter(moshi, String.class).nullSafe();
      // Required properties get no nullSafe wrapper, so a JSON null for them goes straight to the
      // Optional<String> adapter, or to the PaymentConfirmationUrlsParameter adapter for the last
      // one.
      distributionIdAdapter = adapter(moshi, Types.newParameterizedType(Optional.class, String.class));
      paymentIdAdapter = adapter(moshi, Types.newParameterizedType(Optional.class, String.class));
      emailRecipientsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, MaskedPair.class)).nullSafe();
      profilePaymentCardIdAdapter = adapter(moshi, String.class).nullSafe();
      externalPaymentLayoutAdapter = adapter(moshi, String.class).nullSafe();
      externalPaymentThemeAdapter = adapter(moshi, String.class).nullSafe();
      paymentPartOfFlowAdapter = adapter(moshi, String.class).nullSafe();
      paymentConfirmationUrlsAdapter = adapter(moshi, PaymentConfirmationUrlsParameter.class);
    }

    @Override
    public PaymentConfirmationParameter fromJson(JsonReader reader) throws IOException {
      // All nine locals start null. A key absent from the JSON leaves its local null, so null is
      // passed to the constructor for any required property that was missing.
      String socialSecurityNumber = null;
      Optional<String> distributionId = null;
      Optional<String> paymentId = null;
      ImmutableList<MaskedPair> emailRecipients = null;
      String profilePaymentCardId = null;
      String externalPaymentLayout = null;
      String externalPaymentTheme = null;
      String paymentPartOfFlow = null;
      PaymentConfirmationUrlsParameter paymentConfirmationUrls = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // A repeated key is read again, and its later value overwrites the earlier one.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            socialSecurityNumber = socialSecurityNumberAdapter.fromJson(reader);
            break;
          case 1:
            distributionId = distributionIdAdapter.fromJson(reader);
            break;
          case 2:
            paymentId = paymentIdAdapter.fromJson(reader);
            break;
          case 3:
            emailRecipients = emailRecipientsAdapter.fromJson(reader);
            break;
          case 4:
            profilePaymentCardId = profilePaymentCardIdAdapter.fromJson(reader);
            break;
          case 5:
            externalPaymentLayout = externalPaymentLayoutAdapter.fromJson(reader);
            break;
          case 6:
            externalPaymentTheme = externalPaymentThemeAdapter.fromJson(reader);
            break;
          case 7:
            paymentPartOfFlow = paymentPartOfFlowAdapter.fromJson(reader);
            break;
          case 8:
            paymentConfirmationUrls = paymentConfirmationUrlsAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown keys are skipped with their values so extra fields in the JSON do not break
            // parsing.
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // No presence check happens here; the values go to the constructor in field order, nulls
      // included.
      return new AutoValue_PaymentConfirmationParameter(
          socialSecurityNumber,
          distributionId,
          paymentId,
          emailRecipients,
          profilePaymentCardId,
          externalPaymentLayout,
          externalPaymentTheme,
          paymentPartOfFlow,
          paymentConfirmationUrls);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentConfirmationParameter paymentConfirmationParameter) throws IOException {
      writer.beginObject();
      String socialSecurityNumber = paymentConfirmationParameter.socialSecurityNumber();
      // Optional properties are omitted entirely when null rather than written as JSON null.
      // Reading that output back finds no key and leaves them null again.
      if (socialSecurityNumber != null) {
        writer.name("socialSecurityNumber");
        socialSecurityNumberAdapter.toJson(writer, socialSecurityNumber);
      }
      // distributionId and paymentId are always written; their Optional values may be empty, and
      // the Optional adapter decides how an empty one is encoded.
      writer.name("distributionId");
      distributionIdAdapter.toJson(writer, paymentConfirmationParameter.distributionId());
      writer.name("paymentId");
      paymentIdAdapter.toJson(writer, paymentConfirmationParameter.paymentId());
      ImmutableList<MaskedPair> emailRecipients = paymentConfirmationParameter.emailRecipients();
      if (emailRecipients != null) {
        writer.name("emailRecipients");
        emailRecipientsAdapter.toJson(writer, emailRecipients);
      }
      String profilePaymentCardId = paymentConfirmationParameter.profilePaymentCardId();
      if (profilePaymentCardId != null) {
        writer.name("profilePaymentCardId");
        profilePaymentCardIdAdapter.toJson(writer, profilePaymentCardId);
      }
      String externalPaymentLayout = paymentConfirmationParameter.externalPaymentLayout();
      if (externalPaymentLayout != null) {
        writer.name("externalPaymentLayout");
        externalPaymentLayoutAdapter.toJson(writer, externalPaymentLayout);
      }
      String externalPaymentTheme = paymentConfirmationParameter.externalPaymentTheme();
      if (externalPaymentTheme != null) {
        writer.name("externalPaymentTheme");
        externalPaymentThemeAdapter.toJson(writer, externalPaymentTheme);
      }
      String paymentPartOfFlow = paymentConfirmationParameter.paymentPartOfFlow();
      if (paymentPartOfFlow != null) {
        writer.name("paymentPartOfFlow");
        paymentPartOfFlowAdapter.toJson(writer, paymentPartOfFlow);
      }
      // Always written, and written last, matching its position in NAMES.
      writer.name("paymentConfirmationUrls");
      paymentConfirmationUrlsAdapter.toJson(writer, paymentConfirmationParameter.paymentConfirmationUrls());
      writer.endObject();
    }

    /**
     * The raw return type lets the result, including the nullSafe() call on it, be assigned to
     * each typed field without a cast.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
