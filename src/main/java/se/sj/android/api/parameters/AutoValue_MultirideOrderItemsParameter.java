/*
 * Immutable value with three string fields, period, payment and cancellation, created only through
 * its Builder. The Builder rejects nulls in each setter and reports every missing field at once in
 * build. equals, hashCode and toString cover all three fields.
 */
package se.sj.android.api.parameters;

/**
 * Auto-generated class using the AutoValue library
 */
final class AutoValue_MultirideOrderItemsParameter extends MultirideOrderItemsParameter {

  private final String period;
  private final String payment;
  private final String cancellation;

  /**
   * Private, so every instance comes from Builder.build, which guarantees that all three fields
   * are non-null.
   */
  private AutoValue_MultirideOrderItemsParameter(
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
    return "MultirideOrderItemsParameter{"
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
    if (o instanceof MultirideOrderItemsParameter) {
      MultirideOrderItemsParameter that = (MultirideOrderItemsParameter) o;
      // Calls equals on the fields directly, relying on the builder's non-null guarantee; any
      // MultirideOrderItemsParameter whose accessors return equal values compares equal.
      return (this.period.equals(that.period()))
           && (this.payment.equals(that.payment()))
           && (this.cancellation.equals(that.cancellation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor over the fields in order, so swapping two values changes the hash. With
    // field hashes p, q and c, the result is ((((1000003 ^ p) * 1000003) ^ q) * 1000003) ^ c,
    // wrapping on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.period.hashCode();
    h *= 1000003;
    h ^= this.payment.hashCode();
    h *= 1000003;
    h ^= this.cancellation.hashCode();
    return h;
  }

  static final class Builder extends MultirideOrderItemsParameter.Builder {
    private String period;
    private String payment;
    private String cancellation;
    Builder() {
    }
    @Override
    public MultirideOrderItemsParameter.Builder period(String period) {
      // Fails fast on null, so build only has to detect fields that were never set.
      if (period == null) {
        throw new NullPointerException("Null period");
      }
      this.period = period;
      return this;
    }
    @Override
    public MultirideOrderItemsParameter.Builder payment(String payment) {
      if (payment == null) {
        throw new NullPointerException("Null payment");
      }
      this.payment = payment;
      return this;
    }
    @Override
    public MultirideOrderItemsParameter.Builder cancellation(String cancellation) {
      if (cancellation == null) {
        throw new NullPointerException("Null cancellation");
      }
      this.cancellation = cancellation;
      return this;
    }
    @Override
    public MultirideOrderItemsParameter build() {
      // Collects every unset name before throwing: if period and cancellation were never set, the
      // message is "Missing required properties: period cancellation".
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
      return new AutoValue_MultirideOrderItemsParameter(
          this.period,
          this.payment,
          this.cancellation);
    }
  }

}
