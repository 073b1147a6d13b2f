/*
 * Models one allowed combination of distribution and payment, plus per-field rules for contact
 * details, consumers, invoice references and address distribution. Payment checks compare
 * payment().getId() with the PAYMENT_TYPE codes. The nested rule types compare their string fields
 * with the RULE_CHANGE sentinel values. Each type exposes a Moshi JsonAdapter taken from its
 * generated class.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

import se.sj.android.util.Preconditions;

/**
 * A rule that dictates how you are allowed to pay and distribute a ticket in different tickets
 *
 * @see PaymentRules
 */
@AutoValue
public abstract class PaymentRule implements Parcelable {

  public static final String PAYMENT_TYPE_TRAVEL_ACCOUNT = "RE";
  public static final String PAYMENT_TYPE_COMPANY_CONTRACT = "TF";
  public static final String PAYMENT_TYPE_INVOICE = "PE";
  public static final String PAYMENT_TYPE_BUSINESS = "TD";
  public static final String PAYMENT_TYPE_SWISH = "SW";
  public static final String PAYMENT_TYPE_FAST_TRACK = "DN";
  public static final String PAYMENT_TYPE_TEST = "TY";
  public static final String PAYMENT_TYPE_CREDIT_CARD = "PC";

  public static final String DISTRIBUTION_METHOD_SMS = "MB";
  public static final String DISTRIBUTION_METHOD_ETICKET = "C4";

  /**
   * Sentinel values stored in rule string fields in place of real data. CHANGE_MANDATORY marks a
   * value the user must supply, and CHANGE_NOT_POSSIBLE marks a value that cannot be changed.
   */
  public static final String RULE_CHANGE_MANDATORY = "CHANGE_MANDATORY";
  public static final String RULE_CHANGE_NOT_POSSIBLE = "CHANGE_NOT_POSSIBLE";

  public abstract BasicObject distribution();

  public abstract BasicObject payment();

  @Nullable
  public abstract ContactInformationRule contactInformation();

  public abstract Map<String, Map<String, ConsumerRule>> consumers();

  @Nullable
  public abstract InvoiceReference invoiceReference();

  @Nullable
  public abstract AddressDistribution addressDistribution();

  /**
   * Scans the outer map's values in that map's iteration order and returns the first inner-map
   * entry keyed by borderId. Returns null when no inner map has the key or when the outer map is
   * empty.
   */
  public ConsumerRule getFirstConsumerRule(String borderId) {
    for (Map<String, ConsumerRule> accountConsumerRuleMap : consumers().values()) {
      ConsumerRule rule = accountConsumerRuleMap.get(borderId);
      if (rule != null) {
        return rule;
      }
    }
    return null;
  }

  /**
   * @return false if the payment has no name.
   */
  public boolean canUse() {
    // TextUtils.isEmpty treats both null and the empty string as empty, so either one makes the
    // rule unusable.
    return !TextUtils.isEmpty(payment().getName());
  }

  public boolean hasInvoiceReference() {
    InvoiceReference invoiceReference = invoiceReference();
    // Needs a non-null invoice reference. Company-contract and travel-account payments then
    // qualify whatever the reference's rule is, while any other payment qualifies only if
    // isRequired is true.
    return invoiceReference != null
        && (PAYMENT_TYPE_COMPANY_CONTRACT.equals(payment().getId())
        || PAYMENT_TYPE_TRAVEL_ACCOUNT.equals(payment().getId())
        || invoiceReference.isRequired());
  }

  public InvoiceReference invoiceReferenceOrFail() {
    // Returns the reference after passing it through Preconditions.requireNotNull, so callers get
    // the value without their own null check.
    return Preconditions.requireNotNull(invoiceReference());
  }

  public boolean isCreditCard() {
    // TextUtils.equals is null-safe, so a null payment id gives false instead of an exception.
    return TextUtils.equals(payment().getId(), PAYMENT_TYPE_CREDIT_CARD);
  }

  public boolean isSwish() {
    return PAYMENT_TYPE_SWISH.equals(payment().getId());
  }

  public boolean isInvoice() {
    return TextUtils.equals(payment().getId(), PAYMENT_TYPE_INVOICE);
  }

  public boolean isFastTrack() {
    return TextUtils.equals(payment().getId(), PAYMENT_TYPE_FAST_TRACK);
  }

  private boolean isInvoiceWithLockedSsn() {
    AddressDistribution addressDistribution = addressDistribution();
    // True only for an invoice payment whose address distribution exists and holds
    // CHANGE_NOT_POSSIBLE.
    return TextUtils.equals(payment().getId(), PAYMENT_TYPE_INVOICE)
        && addressDistribution != null
        && !addressDistribution.canChangeSocialSecurityNumber();
  }

  @AutoValue
  public abstract static class AddressDistribution implements Parcelable {
    public abstract String socialSecurityNumber();

    public boolean canChangeSocialSecurityNumber() {
      return !socialSecurityNumber().equals(RULE_CHANGE_NOT_POSSIBLE);
    }

    public static JsonAdapter<AddressDistribution> jsonAdapter(Moshi moshi) {
      return new $AutoValue_PaymentRule_AddressDistribution.MoshiJsonAdapter(moshi);
    }
  }

  @AutoValue
  public abstract static class ConsumerRule implements Parcelable {
    public abstract String personName();

    public abstract String mobilePhone();

    public boolean isValid(Name name) {
      // Passes when the name is not mandatory; otherwise the name must be non-null and complete.
      // Example: personName CHANGE_MANDATORY with a null name gives false.
      return !requiresName() || (name != null && name.isComplete());
    }

    public boolean requiresName() {
      return RULE_CHANGE_MANDATORY.equals(personName());
    }

    public boolean canChangeName() {
      return !RULE_CHANGE_NOT_POSSIBLE.equals(personName());
    }

    public boolean requiresPhoneNumber() {
      return RULE_CHANGE_MANDATORY.equals(mobilePhone());
    }

    public static JsonAdapter<ConsumerRule> jsonAdapter(Moshi moshi) {
      return new $AutoValue_PaymentRule_ConsumerRule.MoshiJsonAdapter(moshi);
    }
  }

  @AutoValue
  public abstract static class ContactInformationRule implements Parcelable {

    public abstract String phoneNumber();

    public abstract String email();

    public boolean isPhoneRequired() {
      return RULE_CHANGE_MANDATORY.equals(phoneNumber());
    }

    public boolean isEmailRequired() {
      return RULE_CHANGE_MANDATORY.equals(email());
    }

    public static JsonAdapter<ContactInformationRule> jsonAdapter(Moshi moshi) {
      return new $AutoValue_PaymentRule_ContactInformationRule.MoshiJsonAdapter(moshi);
    }
  }

  @AutoValue
  public abstract static class InvoiceReference implements Parcelable {

    public abstract String orderReference();

    @SuppressWarnings("ConstantConditions")
    public boolean canChange() {
      return !orderReference().equals(RULE_CHANGE_NOT_POSSIBLE);
    }

    @SuppressWarnings("ConstantConditions")
    public boolean isRequired() {
      // CHANGE_MANDATORY already differs from CHANGE_NOT_POSSIBLE, so in effect this is true
      // exactly when orderReference is CHANGE_MANDATORY.
      return canChange() && orderReference().equals(RULE_CHANGE_MANDATORY);
    }

    public static JsonAdapter<InvoiceReference> jsonAdapter(Moshi moshi) {
      return new $AutoValue_PaymentRule_InvoiceReference.MoshiJsonAdapter(moshi);
    }
  }

  public static JsonAdapter<PaymentRule> jsonAdapter(Moshi moshi) {
    return new $AutoValue_PaymentRule.MoshiJsonAdapter(moshi);
  }
}
