/*
 * Immutable value for a payment confirmation request with nine properties: distributionId,
 * paymentId and paymentConfirmationUrls are required, and the other six may be null. The
 * constructor and the Builder setters both reject null for the required three. build() collects
 * every unset required property into one IllegalStateException before it calls the constructor.
 * equals and hashCode treat nullable properties as equal when both sides are null and fold a null
 * into the hash as 0, so objects with the same values, nulls included, compare and hash alike.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Optional;
import java.util.List;
import se.sj.android.api.objects.MaskedPair;

abstract class $$AutoValue_PaymentConfirmationParameter extends PaymentConfirmationParameter {
  /**
   * This field may be null, as may emailRecipients and the four String fields after it; only
   * distributionId, paymentId and paymentConfirmationUrls are checked.
   */
  private final String socialSecurityNumber;
  /**
   * Required even though it is an Optional: null throws in both the constructor and the builder
   * setter, so absence has to be expressed through the Optional itself.
   */
  private final Optional<String> distributionId;
  private final Optional<String> paymentId;
  private final ImmutableList<MaskedPair> emailRecipients;
  private final String profilePaymentCardId;
  private final String externalPaymentLayout;
  private final String externalPaymentTheme;
  private final String paymentPartOfFlow;
  private final PaymentConfirmationUrlsParameter paymentConfirmationUrls;

  $$AutoValue_PaymentConfirmationParameter(
      String socialSecurityNumber,
      Optional<String> distributionId,
      Optional<String> paymentId,
      ImmutableList<MaskedPair> emailRecipients,
      String profilePaymentCardId,
      String externalPaymentLayout,
      String externalPaymentTheme,
      String paymentPartOfFlow,
      PaymentConfirmationUrlsParameter paymentConfirmationUrls) {
    // There is no check here, so socialSecurityNumber may be stored as null.
    this.socialSecurityNumber = socialSecurityNumber;
    if (distributionId == null) {
      throw new NullPointerException("Null distributionId");
    }
    this.distributionId = distributionId;
    if (paymentId == null) {
      throw new NullPointerException("Null paymentId");
    }
    this.paymentId = paymentId;
    // Stored as given, null included; the builder turns any List into an ImmutableList before it
    // reaches here.
    this.emailRecipients = emailRecipients;
    this.profilePaymentCardId = profilePaymentCardId;
    this.externalPaymentLayout = externalPaymentLayout;
    this.externalPaymentTheme = externalPaymentTheme;
    this.paymentPartOfFlow = paymentPartOfFlow;
    if (paymentConfirmationUrls == null) {
      throw new NullPointerException("Null paymentConfirmationUrls");
    }
    this.paymentConfirmationUrls = paymentConfirmationUrls;
  }

  @Override
  public String socialSecurityNumber() {
    return socialSecurityNumber;
  }

  @Override
  public Optional<String> distributionId() {
    return distributionId;
  }

  @Override
  public Optional<String> paymentId() {
    return paymentId;
  }

  @Override
  public ImmutableList<MaskedPair> emailRecipients() {
    return emailRecipients;
  }

  @Override
  public String profilePaymentCardId() {
    return profilePaymentCardId;
  }

  @Override
  public String externalPaymentLayout() {
    return externalPaymentLayout;
  }

  @Override
  public String externalPaymentTheme() {
    return externalPaymentTheme;
  }

  @Override
  public String paymentPartOfFlow() {
    return paymentPartOfFlow;
  }

  @Override
  public PaymentConfirmationUrlsParameter paymentConfirmationUrls() {
    return paymentConfirmationUrls;
  }

  @Override
  public String toString() {
    return "PaymentConfirmationParameter{"
        + "socialSecurityNumber=" + socialSecurityNumber + ", "
        + "distributionId=" + distributionId + ", "
        + "paymentId=" + paymentId + ", "
        + "emailRecipients=" + emailRecipients + ", "
        + "profilePaymentCardId=" + profilePaymentCardId + ", "
        + "externalPaymentLayout=" + externalPaymentLayout + ", "
        + "externalPaymentTheme=" + externalPaymentTheme + ", "
        + "paymentPartOfFlow=" + paymentPartOfFlow + ", "
        + "paymentConfirmationUrls=" + paymentConfirmationUrls
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentConfirmationParameter) {
      PaymentConfirmationParameter that = (PaymentConfirmationParameter) o;
      // Compares through the other object's accessors, so any PaymentConfirmationParameter
      // qualifies. Nullable fields match when both are null. Required fields are dereferenced
      // directly because this constructor has already rejected null for them.
      return (this.socialSecurityNumber == null ? that.socialSecurityNumber() == null : this.socialSecurityNumber.equals(that.socialSecurityNumber()))
          && this.distributionId.equals(that.distributionId())
          && this.paymentId.equals(that.paymentId())
          && (this.emailRecipients == null ? that.emailRecipients() == null : this.emailRecipients.equals(that.emailRecipients()))
          && (this.profilePaymentCardId == null ? that.profilePaymentCardId() == null : this.profilePaymentCardId.equals(that.profilePaymentCardId()))
          && (this.externalPaymentLayout == null ? that.externalPaymentLayout() == null : this.externalPaymentLayout.equals(that.externalPaymentLayout()))
          && (this.externalPaymentTheme == null ? that.externalPaymentTheme() == null : this.externalPaymentTheme.equals(that.externalPaymentTheme()))
          && (this.paymentPartOfFlow == null ? that.paymentPartOfFlow() == null : this.paymentPartOfFlow.equals(that.paymentPartOfFlow()))
          && this.paymentConfirmationUrls.equals(that.paymentConfirmationUrls());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the nine steps multiplies the running value by 1000003 and then XORs in one field's
    // hash, with null counting as 0. Because the order is fixed, moving the same value into a
    // different field usually changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (socialSecurityNumber == null) ? 0 : socialSecurityNumber.hashCode();
    h$ *= 1000003;
    h$ ^= distributionId.hashCode();
    h$ *= 1000003;
    h$ ^= paymentId.hashCode();
    h$ *= 1000003;
    h$ ^= (emailRecipients == null) ? 0 : emailRecipients.hashCode();
    h$ *= 1000003;
    h$ ^= (profilePaymentCardId == null) ? 0 : profilePaymentCardId.hashCode();
    h$ *= 1000003;
    h$ ^= (externalPaymentLayout == null) ? 0 : externalPaymentLayout.hashCode();
    h$ *= 1000003;
    h$ ^= (externalPaymentTheme == null) ? 0 : externalPaymentTheme.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentPartOfFlow == null) ? 0 : paymentPartOfFlow.hashCode();
    h$ *= 1000003;
    h$ ^= paymentConfirmationUrls.hashCode();
    return h$;
  }

  /**
   * Mutable builder in which every field starts as null. build() treats null as unset for the
   * three required properties and as a valid value for the other six.
   */
  static class Builder extends PaymentConfirmationParameter.Builder {
    private String socialSecurityNumber;
    private Optional<String> distributionId;
    private Optional<String> paymentId;
    private ImmutableList<MaskedPair> emailRecipients;
    private String profilePaymentCardId;
    private String externalPaymentLayout;
    private String externalPaymentTheme;
    private String paymentPartOfFlow;
    private PaymentConfirmationUrlsParameter paymentConfirmationUrls;
    Builder() {
    }
    @Override
    public PaymentConfirmationParameter.Builder socialSecurityNumber(String socialSecurityNumber) {
      this.socialSecurityNumber = socialSecurityNumber;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder distributionId(Optional<String> distributionId) {
      // Fails at once on null rather than waiting for build(), so the stack trace points at the
      // caller that passed it.
      if (distributionId == null) {
        throw new NullPointerException("Null distributionId");
      }
      this.distributionId = distributionId;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder paymentId(Optional<String> paymentId) {
      if (paymentId == null) {
        throw new NullPointerException("Null paymentId");
      }
      this.paymentId = paymentId;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder emailRecipients(List<MaskedPair> emailRecipients) {
      // Accepts any List and converts it with ImmutableList.copyOf so the field keeps the
      // ImmutableList type; null stays null and is never passed to copyOf.
      this.emailRecipients = (emailRecipients == null ? null : ImmutableList.copyOf(emailRecipients));
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder profilePaymentCardId(String profilePaymentCardId) {
      this.profilePaymentCardId = profilePaymentCardId;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder externalPaymentLayout(String externalPaymentLayout) {
      this.externalPaymentLayout = externalPaymentLayout;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder externalPaymentTheme(String externalPaymentTheme) {
      this.externalPaymentTheme = externalPaymentTheme;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder paymentPartOfFlow(String paymentPartOfFlow) {
      this.paymentPartOfFlow = paymentPartOfFlow;
      return this;
    }
    @Override
    public PaymentConfirmationParameter.Builder paymentConfirmationUrls(PaymentConfirmationUrlsParameter paymentConfirmationUrls) {
      if (paymentConfirmationUrls == null) {
        throw new NullPointerException("Null paymentConfirmationUrls");
      }
      this.paymentConfirmationUrls = paymentConfirmationUrls;
      return this;
    }
    @Override
    public PaymentConfirmationParameter build() {
      // All three required properties are checked before failing, so one exception names every
      // gap. Each name is added with a leading space. Example: with only paymentId set, missing
      // becomes " distributionId paymentConfirmationUrls" and the message reads "Missing required
      // properties: distributionId paymentConfirmationUrls".
      String missing = "";
      if (this.distributionId == null) {
        missing += " distributionId";
      }
      if (this.paymentId == null) {
        missing += " paymentId";
      }
      if (this.paymentConfirmationUrls == null) {
        missing += " paymentConfirmationUrls";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order. Several are Strings, so a swapped
      // pair would still compile and silently mix up values.
      return new AutoValue_PaymentConfirmationParameter(
          this.socialSecurityNumber,
          this.distributionId,
          this.paymentId,
          this.emailRecipients,
          this.profilePaymentCardId,
          this.externalPaymentLayout,
          this.externalPaymentTheme,
          this.paymentPartOfFlow,
          this.paymentConfirmationUrls);
    }
  }
}
