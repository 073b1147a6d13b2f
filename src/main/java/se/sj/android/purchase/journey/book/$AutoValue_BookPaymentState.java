/*
 * Holds the payment choices of a booking as an immutable value: whether to send a confirmation
 * email, plus an optional order reference, invoice reference, social security and credit card id.
 * Two values are equal when every field matches, with nulls compared as values, and hashCode mixes
 * the same fields. toBuilder copies an instance into a Builder, and build checks that the email
 * flag was set before it creates an AutoValue_BookPaymentState.
 */
package se.sj.android.purchase.journey.book;

import se.sj.android.api.objects.PaymentOrder;

abstract class $AutoValue_BookPaymentState extends BookPaymentState {

  private final boolean sendConfirmationEmail;

  private final String orderReference;

  private final PaymentOrder.InvoiceReference invoiceReference;

  private final String socialSecurity;

  private final String creditCardId;

  /**
   * Nothing is checked here: every field except the boolean may be null.
   */
  $AutoValue_BookPaymentState(
      boolean sendConfirmationEmail,
      String orderReference,
      PaymentOrder.InvoiceReference invoiceReference,
      String socialSecurity,
      String creditCardId) {
    this.sendConfirmationEmail = sendConfirmationEmail;
    this.orderReference = orderReference;
    this.invoiceReference = invoiceReference;
    this.socialSecurity = socialSecurity;
    this.creditCardId = creditCardId;
  }

  @Override
  public boolean sendConfirmationEmail() {
    return sendConfirmationEmail;
  }

  @Override
  public String orderReference() {
    return orderReference;
  }

  @Override
  public PaymentOrder.InvoiceReference invoiceReference() {
    return invoiceReference;
  }

  @Override
  public String socialSecurity() {
    return socialSecurity;
  }

  @Override
  public String creditCardId() {
    return creditCardId;
  }

  @Override
  public String toString() {
    return "BookPaymentState{"
        + "sendConfirmationEmail=" + sendConfirmationEmail + ", "
        + "orderReference=" + orderReference + ", "
        + "invoiceReference=" + invoiceReference + ", "
        + "socialSecurity=" + socialSecurity + ", "
        + "creditCardId=" + creditCardId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BookPaymentState can be equal to this one, because the other side is read through its
    // accessors rather than its fields.
    if (o instanceof BookPaymentState) {
      BookPaymentState that = (BookPaymentState) o;
      return this.sendConfirmationEmail == that.sendConfirmationEmail()
          && (this.orderReference == null ? that.orderReference() == null : this.orderReference.equals(that.orderReference()))
          && (this.invoiceReference == null ? that.invoiceReference() == null : this.invoiceReference.equals(that.invoiceReference()))
          && (this.socialSecurity == null ? that.socialSecurity() == null : this.socialSecurity.equals(that.socialSecurity()))
          && (this.creditCardId == null ? that.creditCardId() == null : this.creditCardId.equals(that.creditCardId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in, in a fixed order, by multiplying by 1000003 and then XOR-ing. A null
    // field adds 0, and the boolean adds 1231 or 1237, the values Boolean.hashCode uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= sendConfirmationEmail ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (orderReference == null) ? 0 : orderReference.hashCode();
    h$ *= 1000003;
    h$ ^= (invoiceReference == null) ? 0 : invoiceReference.hashCode();
    h$ *= 1000003;
    h$ ^= (socialSecurity == null) ? 0 : socialSecurity.hashCode();
    h$ *= 1000003;
    h$ ^= (creditCardId == null) ? 0 : creditCardId.hashCode();
    return h$;
  }

  @Override
  public BookPaymentState.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder extends BookPaymentState.Builder {
    /**
     * Boxed, so that an unset flag is null and build can tell it apart from false.
     */
    private Boolean sendConfirmationEmail;
    private String orderReference;
    private PaymentOrder.InvoiceReference invoiceReference;
    private String socialSecurity;
    private String creditCardId;
    Builder() {
    }
    /**
     * Copies every field, so building an untouched copy gives an equal value.
     */
    private Builder(BookPaymentState source) {
      this.sendConfirmationEmail = source.sendConfirmationEmail();
      this.orderReference = source.orderReference();
      this.invoiceReference = source.invoiceReference();
      this.socialSecurity = source.socialSecurity();
      this.creditCardId = source.creditCardId();
    }
    @Override
    public BookPaymentState.Builder sendConfirmationEmail(boolean sendConfirmationEmail) {
      this.sendConfirmationEmail = sendConfirmationEmail;
      return this;
    }
    @Override
    public BookPaymentState.Builder orderReference(String orderReference) {
      this.orderReference = orderReference;
      return this;
    }
    @Override
    public BookPaymentState.Builder invoiceReference(PaymentOrder.InvoiceReference invoiceReference) {
      this.invoiceReference = invoiceReference;
      return this;
    }
    @Override
    public BookPaymentState.Builder socialSecurity(String socialSecurity) {
      this.socialSecurity = socialSecurity;
      return this;
    }
    @Override
    public BookPaymentState.Builder creditCardId(String creditCardId) {
      this.creditCardId = creditCardId;
      return this;
    }
    @Override
    public BookPaymentState build() {
      // Collects the names of unset required properties. Only sendConfirmationEmail is required,
      // so the one possible message is "Missing required properties: sendConfirmationEmail".
      String missing = "";
      if (this.sendConfirmationEmail == null) {
        missing += " sendConfirmationEmail";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // sendConfirmationEmail was checked above, so unboxing it here cannot throw. The other
      // fields pass through, null or not.
      return new AutoValue_BookPaymentState(
          this.sendConfirmationEmail,
          this.orderReference,
          this.invoiceReference,
          this.socialSecurity,
          this.creditCardId);
    }
  }

}
