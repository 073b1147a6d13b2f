/*
 * Holds a payment result as a success flag plus two required token strings, with value-based
 * equals, hashCode and toString.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_PaymentResultInfo extends PaymentResultInfo {
  private final boolean isSuccess;
  private final String cartToken;
  private final String paymentResultToken;

  $AutoValue_PaymentResultInfo(
      boolean isSuccess,
      String cartToken,
      String paymentResultToken) {
    // isSuccess is a primitive and is stored as given; the two tokens are then checked in order,
    // cartToken first.
    this.isSuccess = isSuccess;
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
  public boolean isSuccess() {
    return isSuccess;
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
    return "PaymentResultInfo{"
        + "isSuccess=" + isSuccess + ", "
        + "cartToken=" + cartToken + ", "
        + "paymentResultToken=" + paymentResultToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentResultInfo) {
      PaymentResultInfo that = (PaymentResultInfo) o;
      // The success flag is compared first, so a failed result and a successful result with the
      // same two tokens are not equal.
      return this.isSuccess == that.isSuccess()
          && this.cartToken.equals(that.cartToken())
          && this.paymentResultToken.equals(that.paymentResultToken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 for true and 1237 for false, as Boolean.hashCode gives; with isSuccess true, h$ is
    // 1000003 ^ 1231 after this step.
    h$ ^= isSuccess ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= cartToken.hashCode();
    h$ *= 1000003;
    h$ ^= paymentResultToken.hashCode();
    return h$;
  }
}
