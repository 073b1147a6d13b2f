/*
 * Immutable value pairing a cartToken and a paymentResultToken, both required, and compared and
 * hashed by both.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_PendingPaymentConfirmation_Result extends PendingPaymentConfirmation.Result {
  private final String cartToken;
  private final String paymentResultToken;

  $AutoValue_PendingPaymentConfirmation_Result(
      String cartToken,
      String paymentResultToken) {
    // The tokens are checked in order, so when both are null the message names cartToken.
    if (cartToken == null) {
      throw new NullPointerException("Null cartToken");
    }
    this.cartToken = cartToken;
    if (paymentResultToken == null) {
      throw new NullPointerException("Null paymentResultToken");
    }
    this.paymentResultToken = paymentResultToken;
  }

  @Override
  public String cartToken() {
    return cartToken;
  }

  @Override
  public String paymentResultToken() {
    return paymentResultToken;
  }

  @Override
  public String toString() {
    return "Result{"
        + "cartToken=" + cartToken + ", "
        + "paymentResultToken=" + paymentResultToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PendingPaymentConfirmation.Result and reads the other side through its
    // accessors, so another implementation with equal tokens is equal too.
    if (o instanceof PendingPaymentConfirmation.Result) {
      PendingPaymentConfirmation.Result that = (PendingPaymentConfirmation.Result) o;
      return this.cartToken.equals(that.cartToken())
          && this.paymentResultToken.equals(that.paymentResultToken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is (((1 * 1000003) ^ cartToken.hashCode()) * 1000003) ^
    // paymentResultToken.hashCode(), with int overflow wrapping silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= cartToken.hashCode();
    h$ *= 1000003;
    h$ ^= paymentResultToken.hashCode();
    return h$;
  }
}
