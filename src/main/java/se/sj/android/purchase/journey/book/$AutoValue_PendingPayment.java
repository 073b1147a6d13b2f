/*
 * Holds the state of a payment in progress as an immutable value: a required cart token, plus an
 * optional pending payment token, Swish token and payment result info. The constructor rejects a
 * null cart token and accepts null for the rest. Equality, hashing and toString cover all four
 * fields.
 */
package se.sj.android.purchase.journey.book;

import androidx.annotation.Nullable;

import se.sj.android.api.objects.PaymentResultInfo;

abstract class $AutoValue_PendingPayment extends PendingPayment {
  private final String cartToken;
  private final String pendingPaymentToken;
  private final String swishToken;
  private final PaymentResultInfo paymentResultInfo;

  $AutoValue_PendingPayment(
      String cartToken,
      @Nullable String pendingPaymentToken,
      @Nullable String swishToken,
      @Nullable PaymentResultInfo paymentResultInfo) {
    // Rejecting null here lets cartToken(), equals and hashCode use the field without null checks.
    if (cartToken == null) {
      throw new NullPointerException("Null cartToken");
    }
    this.cartToken = cartToken;
    this.pendingPaymentToken = pendingPaymentToken;
    this.swishToken = swishToken;
    this.paymentResultInfo = paymentResultInfo;
  }

  @Override
  public String cartToken() {
    return cartToken;
  }

  @Nullable
  @Override
  public String pendingPaymentToken() {
    return pendingPaymentToken;
  }

  @Nullable
  @Override
  public String swishToken() {
    return swishToken;
  }

  @Nullable
  @Override
  public PaymentResultInfo paymentResultInfo() {
    return paymentResultInfo;
  }

  @Override
  public String toString() {
    return "PendingPayment{"
        + "cartToken=" + cartToken + ", "
        + "pendingPaymentToken=" + pendingPaymentToken + ", "
        + "swishToken=" + swishToken + ", "
        + "paymentResultInfo=" + paymentResultInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PendingPayment counts, and the other side is read through its accessors.
    if (o instanceof PendingPayment) {
      PendingPayment that = (PendingPayment) o;
      return this.cartToken.equals(that.cartToken())
          && (this.pendingPaymentToken == null ? that.pendingPaymentToken() == null : this.pendingPaymentToken.equals(that.pendingPaymentToken()))
          && (this.swishToken == null ? that.swishToken() == null : this.swishToken.equals(that.swishToken()))
          && (this.paymentResultInfo == null ? that.paymentResultInfo() == null : this.paymentResultInfo.equals(that.paymentResultInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs each field in turn; a null optional field adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= cartToken.hashCode();
    h$ *= 1000003;
    h$ ^= (pendingPaymentToken == null) ? 0 : pendingPaymentToken.hashCode();
    h$ *= 1000003;
    h$ ^= (swishToken == null) ? 0 : swishToken.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentResultInfo == null) ? 0 : paymentResultInfo.hashCode();
    return h$;
  }
}
