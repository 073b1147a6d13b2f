/*
 * Immutable value pairing a required cart token with a required set of email strings. Both values
 * are null-checked at construction, and equality, hashing and the text form are all based on them.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableSet;

abstract class $AutoValue_ConfirmationEmailsParameter extends ConfirmationEmailsParameter {
  private final String cartToken;
  private final ImmutableSet<String> emails;

  $AutoValue_ConfirmationEmailsParameter(
      String cartToken,
      ImmutableSet<String> emails) {
    // Both properties are checked here so that equals and hashCode can call methods on them
    // without null tests.
    if (cartToken == null) {
      throw new NullPointerException("Null cartToken");
    }
    this.cartToken = cartToken;
    if (emails == null) {
      throw new NullPointerException("Null emails");
    }
    this.emails = emails;
  }

  @Override
  public String cartToken() {
    return cartToken;
  }

  @Override
  public ImmutableSet<String> emails() {
    return emails;
  }

  @Override
  public String toString() {
    return "ConfirmationEmailsParameter{"
        + "cartToken=" + cartToken + ", "
        + "emails=" + emails
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfirmationEmailsParameter) {
      ConfirmationEmailsParameter that = (ConfirmationEmailsParameter) o;
      // Compared through the other object's accessors, so any ConfirmationEmailsParameter with an
      // equal cartToken and equal emails is equal.
      return this.cartToken.equals(that.cartToken())
          && this.emails.equals(that.emails());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // cartToken is folded in first, and the value is multiplied by 1000003 again before emails is
    // XORed in. Because of this, two fields with matching hashes do not simply cancel each other
    // out.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= cartToken.hashCode();
    h$ *= 1000003;
    h$ ^= emails.hashCode();
    return h$;
  }
}
