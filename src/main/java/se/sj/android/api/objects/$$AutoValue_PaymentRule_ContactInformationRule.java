/*
 * Immutable pair of a required phone number and email. Two rules are equal when both strings
 * match, and the hash is built from both in order.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_PaymentRule_ContactInformationRule extends PaymentRule.ContactInformationRule {
  private final String phoneNumber;
  private final String email;

  /**
   * phoneNumber is checked before email, so when both are null the message is "Null phoneNumber".
   * Empty strings pass.
   */
  $$AutoValue_PaymentRule_ContactInformationRule(
      String phoneNumber,
      String email) {
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String toString() {
    return "ContactInformationRule{"
        + "phoneNumber=" + phoneNumber + ", "
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison is with any PaymentRule.ContactInformationRule through its accessors, using
    // exact, case-sensitive string equality on each field.
    if (o instanceof PaymentRule.ContactInformationRule) {
      PaymentRule.ContactInformationRule that = (PaymentRule.ContactInformationRule) o;
      return this.phoneNumber.equals(that.phoneNumber())
          && this.email.equals(that.email());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The phone number's hash goes through one more multiply by 1000003 than the email's, so
    // swapping the two values normally changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= phoneNumber.hashCode();
    h$ *= 1000003;
    h$ ^= email.hashCode();
    return h$;
  }
}
