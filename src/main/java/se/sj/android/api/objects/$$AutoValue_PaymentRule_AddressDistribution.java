/*
 * Immutable wrapper around one required socialSecurityNumber string. Equality and hashing depend
 * only on that string, and toString includes its value.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_PaymentRule_AddressDistribution extends PaymentRule.AddressDistribution {
  private final String socialSecurityNumber;

  /**
   * A null number fails construction at once with a NullPointerException reading "Null
   * socialSecurityNumber", while an empty string is accepted.
   */
  $$AutoValue_PaymentRule_AddressDistribution(
      String socialSecurityNumber) {
    if (socialSecurityNumber == null) {
      throw new NullPointerException("Null socialSecurityNumber");
    }
    this.socialSecurityNumber = socialSecurityNumber;
  }

  @Override
  public String socialSecurityNumber() {
    return socialSecurityNumber;
  }

  @Override
  public String toString() {
    return "AddressDistribution{"
        + "socialSecurityNumber=" + socialSecurityNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PaymentRule.AddressDistribution with an equal string counts as equal, whatever class
    // implements it.
    if (o instanceof PaymentRule.AddressDistribution) {
      PaymentRule.AddressDistribution that = (PaymentRule.AddressDistribution) o;
      return this.socialSecurityNumber.equals(that.socialSecurityNumber());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is (1 * 1000003) XOR the number's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= socialSecurityNumber.hashCode();
    return h$;
  }
}
