/*
 * Immutable value holding three strings (period, payment and cancellation) that can only be made
 * through the nested Builder. Each Builder setter rejects null at once, and build() reports every
 * property still unset, in a single exception, before it calls the private constructor. That is
 * why equals and hashCode can dereference all three fields without null checks.
 */
package se.sj.android.api.parameters;

final class AutoValue_TravelOrderItemsParameter extends TravelOrderItemsParameter {

  private final String period;

  private final String payment;

  private final String cancellation;

  /**
   * Private, so instances come only from Builder.build, which has already confirmed that no
   * argument is null.
   */
  private AutoValue_TravelOrderItemsParameter(
      String period,
      String payment,
      String cancellation) {
    this.period = period;
    this.payment = payment;
    this.cancellation = cancellation;
  }

  @Override
  public String period() {
    return period;
  }

  @Override
  public String payment() {
    return payment;
  }

  @Override
  public String cancellation() {
    return cancellation;
  }

  @Override
  public String toString() {
    return "TravelOrderItemsParameter{"
         + "period=" + period + ", "
         + "payment=" + payment + ", "
         + "cancellation=" + cancellation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TravelOrderItemsParameter) {
      TravelOrderItemsParameter that = (TravelOrderItemsParameter) o;
      // Any TravelOrderItemsParameter implementation can compare equal, since its side is read
      // through the accessors.
      return (this.period.equals(that.period()))
           && (this.payment.equals(that.payment()))
           && (this.cancellation.equals(that.cancellation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixing goes in the order period, payment, cancellation, multiplying by 1000003 before each
    // XOR. The same three strings in other fields give a different hash.
    int h = 1;
    h *= 1000003;
    h ^= this.period.hashCode();
    h *= 1000003;
    h ^= this.payment.hashCode();
    h *= 1000003;
    h ^= this.cancellation.hashCode();
    return h;
  }

  /**
   * The fields stay null until their setter is called, and build() uses that null to mean the
   * value is missing. Calling a setter again overwrites the earlier value, and each setter returns
   * this so calls can be chained.
   */
  static final class Builder extends TravelOrderItemsParameter.Builder {
    private String period;
    private String payment;
    private String cancellation;
    Builder() {
    }
    @Override
    public TravelOrderItemsParameter.Builder period(String period) {
      // Rejecting null here means a null passed to a setter fails at that call, not later as a
      // "missing" property.
      if (period == null) {
        throw new NullPointerException("Null period");
      }
      this.period = period;
      return this;
    }
    @Override
    public TravelOrderItemsParameter.Builder payment(String payment) {
      if (payment == null) {
        throw new NullPointerException("Null payment");
      }
      this.payment = payment;
      return this;
    }
    @Override
    public TravelOrderItemsParameter.Builder cancellation(String cancellation) {
      if (cancellation == null) {
        throw new NullPointerException("Null cancellation");
      }
      this.cancellation = cancellation;
      return this;
    }
    @Override
    public TravelOrderItemsParameter build() {
      // The names of unset properties are appended in declaration order, each with a leading
      // space. Example: with only payment set, the message is "Missing required properties: period
      // cancellation".
      String missing = "";
      if (period == null) {
        missing += " period";
      }
      if (payment == null) {
        missing += " payment";
      }
      if (cancellation == null) {
        missing += " cancellation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TravelOrderItemsParameter(
          period,
          payment,
          cancellation);
    }
  }

}
