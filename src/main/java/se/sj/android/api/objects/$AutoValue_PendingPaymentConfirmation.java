/*
 * Immutable value holding a required status string and an optional Result, with equals and
 * hashCode over both fields so that instances compare by value.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_PendingPaymentConfirmation extends PendingPaymentConfirmation {
  private final String status;
  private final Result result;

  $AutoValue_PendingPaymentConfirmation(
      String status,
      Result result) {
    // status is required: a null fails here at construction, because equals and hashCode call
    // methods on status without checks.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.result = result;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public Result result() {
    return result;
  }

  @Override
  public String toString() {
    return "PendingPaymentConfirmation{"
        + "status=" + status + ", "
        + "result=" + result
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PendingPaymentConfirmation) {
      PendingPaymentConfirmation that = (PendingPaymentConfirmation) o;
      // result may be null, so it is compared null-aware; a null result equals only another null
      // result.
      return this.status.equals(that.status())
          && (this.result == null ? that.result() == null : this.result.equals(that.result()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    // A null result contributes 0; for status s the hash is ((1 * 1000003) ^ s.hashCode()) *
    // 1000003 ^ 0.
    h$ ^= (result == null) ? 0 : result.hashCode();
    return h$;
  }
}
