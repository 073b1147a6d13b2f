/*
 * Provides the concrete LoggedInCustomer value type and a Moshi adapter that converts it to and
 * from a JSON object with one key per property. fromJson walks the object's keys and matches each
 * against a fixed name table. It collects the values into locals that default to null or false,
 * then builds the value once the object closes. toJson writes the properties back in the same key
 * order and leaves out nullable properties that are null, but it always writes customer and the
 * three boolean flags. Each property has its own delegate adapter, looked up once in the adapter's
 * constructor.
 */
package se.sj.android.account;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import se.sj.android.api.objects.LoggedInTokenInfo;
import se.sj.android.api.objects.SJAPICustomer;
import se.sj.android.api.objects.SJAPILoyaltyCard;
import se.sj.android.api.objects.TokenSessionType;

final class AutoValue_LoggedInCustomer extends $AutoValue_LoggedInCustomer {
  /**
   * Passes all sixteen properties unchanged to the superclass, in the same order that fromJson
   * supplies them.
   */
  AutoValue_LoggedInCustomer(TokenSessionType sessionType, String consumerCategoryId,
      String discountConsumerCategoryId, SJAPICustomer customer,
      LoggedInTokenInfo loggedInTokenInfo, boolean hasInactivePrio, boolean isPrioUnavailable,
      Integer age, String loyaltyCardNumber, String photoVersion, String backgroundPhotoVersion,
      SJAPILoyaltyCard loyaltyCard, String preferredYearCard, String customerToken, String username,
      boolean hasSsn) {
    super(sessionType, consumerCategoryId, discountConsumerCategoryId, customer, loggedInTokenInfo, hasInactivePrio, isPrioUnavailable, age, loyaltyCardNumber, photoVersion, backgroundPhotoVersion, loyaltyCard, preferredYearCard, customerToken, username, hasSsn);
  }

  /**
   * The delegate adapters are looked up once, when the adapter is constructed, and reused for
   * every read and write.
   */
  public static final class MoshiJsonAdapter extends JsonAdapter<LoggedInCustomer> {
    private final JsonAdapter<TokenSessionType> sessionTypeAdapter;

    private final JsonAdapter<String> consumerCategoryIdAdapter;

    private final JsonAdapter<String> discountConsumerCategoryIdAdapter;

    private final JsonAdapter<SJAPICustomer> customerAdapter;

    private final JsonAdapter<LoggedInTokenInfo> loggedInTokenInfoAdapter;

    private final JsonAdapter<Boolean> hasInactivePrioAdapter;

    private final JsonAdapter<Boolean> isPrioUnavailableAdapter;

    private final JsonAdapter<Integer> ageAdapter;

    private final JsonAdapter<String> loyaltyCardNumberAdapter;

    private final JsonAdapter<String> photoVersionAdapter;

    private final JsonAdapter<String> backgroundPhotoVersionAdapter;

    private final JsonAdapter<SJAPILoyaltyCard> loyaltyCardAdapter;

    private final JsonAdapter<String> preferredYearCardAdapter;

    private final JsonAdapter<String> customerTokenAdapter;

    private final JsonAdapter<String> usernameAdapter;

    private final JsonAdapter<Boolean> hasSsnAdapter;

    /**
     * Each name's position in this array is its case number in fromJson. For example, "age" sits
     * at index 7 and is handled by case 7. Reordering or inserting names without renumbering the
     * switch would store values in the wrong properties.
     */
    private static final String[] NAMES = {"sessionType", "consumerCategoryId", "discountConsumerCategoryId", "customer", "loggedInTokenInfo", "hasInactivePrio", "isPrioUnavailable", "age", "loyaltyCardNumber", "photoVersion", "backgroundPhotoVersion", "loyaltyCard", "preferredYearCard", "customerToken", "username", "hasSsn", };

    /**
     * This pre-encodes the names so that selectName can match a key against the table without
     * building a String for it.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public MoshiJsonAdapter(Moshi moshi) {
      // Nullable properties get nullSafe wrappers. A JSON null then reads as Java null, and a null
      // property can still be passed to the writer.
      this.sessionTypeAdapter = adapter(moshi, TokenSessionType.class).nullSafe();
      this.consumerCategoryIdAdapter = adapter(moshi, String.class).nullSafe();
      this.discountConsumerCategoryIdAdapter = adapter(moshi, String.class).nullSafe();
      // The customer adapter and the three boolean adapters are not wrapped in nullSafe. A JSON
      // null for these keys goes straight to the underlying adapter.
      this.customerAdapter = adapter(moshi, SJAPICustomer.class);
      this.loggedInTokenInfoAdapter = adapter(moshi, LoggedInTokenInfo.class).nullSafe();
      this.hasInactivePrioAdapter = adapter(moshi, Boolean.TYPE);
      this.isPrioUnavailableAdapter = adapter(moshi, Boolean.TYPE);
      this.ageAdapter = adapter(moshi, Integer.class).nullSafe();
      this.loyaltyCardNumberAdapter = adapter(moshi, String.class).nullSafe();
      this.photoVersionAdapter = adapter(moshi, String.class).nullSafe();
      this.backgroundPhotoVersionAdapter = adapter(moshi, String.class).nullSafe();
      this.loyaltyCardAdapter = adapter(moshi, SJAPILoyaltyCard.class).nullSafe();
      this.preferredYearCardAdapter = adapter(moshi, String.class).nullSafe();
      this.customerTokenAdapter = adapter(moshi, String.class).nullSafe();
      this.usernameAdapter = adapter(moshi, String.class).nullSafe();
      this.hasSsnAdapter = adapter(moshi, Boolean.TYPE);
    }

    @Override
    public LoggedInCustomer fromJson(JsonReader reader) throws IOException {
      // The reader must be positioned at an object, or beginObject throws.
      reader.beginObject();
      // A missing key leaves its default: null for object properties and false for the three
      // booleans. An empty object {} therefore yields a value with every reference property null
      // and every flag false.
      TokenSessionType sessionType = null;
      String consumerCategoryId = null;
      String discountConsumerCategoryId = null;
      SJAPICustomer customer = null;
      LoggedInTokenInfo loggedInTokenInfo = null;
      boolean hasInactivePrio = false;
      boolean isPrioUnavailable = false;
      Integer age = null;
      String loyaltyCardNumber = null;
      String photoVersion = null;
      String backgroundPhotoVersion = null;
      SJAPILoyaltyCard loyaltyCard = null;
      String preferredYearCard = null;
      String customerToken = null;
      String username = null;
      boolean hasSsn = false;
      // The loop runs until the object's keys are exhausted. If a key appears twice, the later
      // value overwrites the earlier one.
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            sessionType = sessionTypeAdapter.fromJson(reader);
            break;
          }
          case 1: {
            consumerCategoryId = consumerCategoryIdAdapter.fromJson(reader);
            break;
          }
          case 2: {
            discountConsumerCategoryId = discountConsumerCategoryIdAdapter.fromJson(reader);
            break;
          }
          case 3: {
            customer = customerAdapter.fromJson(reader);
            break;
          }
          case 4: {
            loggedInTokenInfo = loggedInTokenInfoAdapter.fromJson(reader);
            break;
          }
          case 5: {
            hasInactivePrio = hasInactivePrioAdapter.fromJson(reader).booleanValue();
            break;
          }
          case 6: {
            isPrioUnavailable = isPrioUnavailableAdapter.fromJson(reader).booleanValue();
            break;
          }
          case 7: {
            age = ageAdapter.fromJson(reader);
            break;
          }
          case 8: {
            loyaltyCardNumber = loyaltyCardNumberAdapter.fromJson(reader);
            break;
          }
          case 9: {
            photoVersion = photoVersionAdapter.fromJson(reader);
            break;
          }
          case 10: {
            backgroundPhotoVersion = backgroundPhotoVersionAdapter.fromJson(reader);
            break;
          }
          case 11: {
            loyaltyCard = loyaltyCardAdapter.fromJson(reader);
            break;
          }
          case 12: {
            preferredYearCard = preferredYearCardAdapter.fromJson(reader);
            break;
          }
          case 13: {
            customerToken = customerTokenAdapter.fromJson(reader);
            break;
          }
          case 14: {
            username = usernameAdapter.fromJson(reader);
            break;
          }
          case 15: {
            hasSsn = hasSsnAdapter.fromJson(reader).booleanValue();
            break;
          }
          // selectName returns -1 for a key not in NAMES. The name is consumed and its whole value
          // skipped, so unknown keys are ignored instead of failing the read.
          case -1: {
            reader.nextName();
            reader.skipValue();
          }
        }
      }
      // The object is closed before the value is constructed, which leaves the reader just past
      // the closing brace for the caller.
      reader.endObject();
      return new AutoValue_LoggedInCustomer(
          sessionType,
          consumerCategoryId,
          discountConsumerCategoryId,
          customer,
          loggedInTokenInfo,
          hasInactivePrio,
          isPrioUnavailable,
          age,
          loyaltyCardNumber,
          photoVersion,
          backgroundPhotoVersion,
          loyaltyCard,
          preferredYearCard,
          customerToken,
          username,
          hasSsn);
    }

    @Override
    public void toJson(JsonWriter writer, LoggedInCustomer value) throws IOException {
      // Keys are written in NAMES order. fromJson does not depend on key order, so the order only
      // affects the output text.
      writer.beginObject();
      TokenSessionType sessionType = value.sessionType();
      // A null nullable property is left out entirely rather than written as null. When the JSON
      // is read back through fromJson, the defaults restore null, so a round trip preserves the
      // value.
      if (sessionType != null) {
        writer.name("sessionType");
        sessionTypeAdapter.toJson(writer, sessionType);
      }
      String consumerCategoryId = value.consumerCategoryId();
      if (consumerCategoryId != null) {
        writer.name("consumerCategoryId");
        consumerCategoryIdAdapter.toJson(writer, consumerCategoryId);
      }
      String discountConsumerCategoryId = value.discountConsumerCategoryId();
      if (discountConsumerCategoryId != null) {
        writer.name("discountConsumerCategoryId");
        discountConsumerCategoryIdAdapter.toJson(writer, discountConsumerCategoryId);
      }
      // Unlike the nullable properties, customer is written without any null check.
      writer.name("customer");
      customerAdapter.toJson(writer, value.customer());
      LoggedInTokenInfo loggedInTokenInfo = value.loggedInTokenInfo();
      if (loggedInTokenInfo != null) {
        writer.name("loggedInTokenInfo");
        loggedInTokenInfoAdapter.toJson(writer, loggedInTokenInfo);
      }
      // The three flags are written on every call, so any JSON produced here always carries all
      // three.
      writer.name("hasInactivePrio");
      hasInactivePrioAdapter.toJson(writer, value.hasInactivePrio());
      writer.name("isPrioUnavailable");
      isPrioUnavailableAdapter.toJson(writer, value.isPrioUnavailable());
      Integer age = value.age();
      if (age != null) {
        writer.name("age");
        ageAdapter.toJson(writer, age);
      }
      String loyaltyCardNumber = value.loyaltyCardNumber();
      if (loyaltyCardNumber != null) {
        writer.name("loyaltyCardNumber");
        loyaltyCardNumberAdapter.toJson(writer, loyaltyCardNumber);
      }
      String photoVersion = value.photoVersion();
      if (photoVersion != null) {
        writer.name("photoVersion");
        photoVersionAdapter.toJson(writer, photoVersion);
      }
      String backgroundPhotoVersion = value.backgroundPhotoVersion();
      if (backgroundPhotoVersion != null) {
        writer.name("backgroundPhotoVersion");
        backgroundPhotoVersionAdapter.toJson(writer, backgroundPhotoVersion);
      }
      SJAPILoyaltyCard loyaltyCard = value.loyaltyCard();
      if (loyaltyCard != null) {
        writer.name("loyaltyCard");
        loyaltyCardAdapter.toJson(writer, loyaltyCard);
      }
      String preferredYearCard = value.preferredYearCard();
      if (preferredYearCard != null) {
        writer.name("preferredYearCard");
        preferredYearCardAdapter.toJson(writer, preferredYearCard);
      }
      String customerToken = value.customerToken();
      if (customerToken != null) {
        writer.name("customerToken");
        customerTokenAdapter.toJson(writer, customerToken);
      }
      String username = value.username();
      if (username != null) {
        writer.name("username");
        usernameAdapter.toJson(writer, username);
      }
      writer.name("hasSsn");
      hasSsnAdapter.toJson(writer, value.hasSsn());
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so the result can be assigned to each typed field without a cast.
     * The assignment is unchecked, so a field's declared type must agree with the Type passed in
     * for it.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
