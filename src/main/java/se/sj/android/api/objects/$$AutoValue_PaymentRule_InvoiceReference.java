/*
 * Immutable holder of a required order reference string. Two references are equal when the strings
 * are equal, and the hash depends on that string alone.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_PaymentRule_InvoiceReference extends PaymentRule.InvoiceReference {
  private final String orderReference;

  /**
   * A null reference throws NullPointerException "Null orderReference" before the object exists,
   * while an empty string is accepted.
   */
  $$AutoValue_PaymentRule_InvoiceReference(
      String orderReference) {
    if (orderReference == null) {
      throw new NullPointerException("Null orderReference");
    }
    this.orderReference = orderReference;
  }

  @Override
  public String orderReference() {
    return orderReference;
  }

  @Override
  public String toString() {
    return "InvoiceReference{"
        + "orderReference=" + orderReference
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentRule.InvoiceReference) {
      PaymentRule.InvoiceReference that = (PaymentRule.InvoiceReference) o;
      return this.orderReference.equals(that.orderReference());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is (1 * 1000003) XOR orderReference.hashCode(), consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= orderReference.hashCode();
    return h$;
  }
}
