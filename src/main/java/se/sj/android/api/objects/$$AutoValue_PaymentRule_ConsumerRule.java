/*
 * Immutable pair of a required person name and mobile phone number. Two rules are equal when both
 * strings match, and the hash is built from both in order.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_PaymentRule_ConsumerRule extends PaymentRule.ConsumerRule {
  private final String personName;
  private final String mobilePhone;

  /**
   * personName is checked first, so when both are null the exception reads "Null personName".
   * Empty strings pass.
   */
  $$AutoValue_PaymentRule_ConsumerRule(
      String personName,
      String mobilePhone) {
    if (personName == null) {
      throw new NullPointerException("Null personName");
    }
    this.personName = personName;
    if (mobilePhone == null) {
      throw new NullPointerException("Null mobilePhone");
    }
    this.mobilePhone = mobilePhone;
  }

  @Override
  public String personName() {
    return personName;
  }

  @Override
  public String mobilePhone() {
    return mobilePhone;
  }

  @Override
  public String toString() {
    return "ConsumerRule{"
        + "personName=" + personName + ", "
        + "mobilePhone=" + mobilePhone
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison is with any PaymentRule.ConsumerRule through its accessors, using exact,
    // case-sensitive string equality.
    if (o instanceof PaymentRule.ConsumerRule) {
      PaymentRule.ConsumerRule that = (PaymentRule.ConsumerRule) o;
      return this.personName.equals(that.personName())
          && this.mobilePhone.equals(that.mobilePhone());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order matters here. The first field is multiplied by 1000003 once more than the second, so
    // swapping name and phone normally gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= personName.hashCode();
    h$ *= 1000003;
    h$ ^= mobilePhone.hashCode();
    return h$;
  }
}
