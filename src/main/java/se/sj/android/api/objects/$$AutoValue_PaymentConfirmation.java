/*
 * Immutable holder of a redirect URL that must not be null. Two confirmations are equal when their
 * URLs are equal strings.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_PaymentConfirmation extends PaymentConfirmation {
  private final String redirectUrl;

  $$AutoValue_PaymentConfirmation(
      String redirectUrl) {
    if (redirectUrl == null) {
      throw new NullPointerException("Null redirectUrl");
    }
    this.redirectUrl = redirectUrl;
  }

  @Override
  public String redirectUrl() {
    return redirectUrl;
  }

  @Override
  public String toString() {
    return "PaymentConfirmation{"
        + "redirectUrl=" + redirectUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentConfirmation) {
      PaymentConfirmation that = (PaymentConfirmation) o;
      return this.redirectUrl.equals(that.redirectUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is (1 * 1000003) XOR redirectUrl.hashCode(), the same per-field
    // mixing the other value types use.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= redirectUrl.hashCode();
    return h$;
  }
}
