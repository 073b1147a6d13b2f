/*
 * Holds a payment-rules value whose six fields are set once in the constructor, read back through
 * accessor overrides, and compared, hashed and printed field by field. Every reference field is
 * required, so the constructor rejects null for each one. That lets equals and hashCode call
 * methods on the fields without null guards. The boolean is compared with == and hashed through
 * the 1231/1237 pair.
 */
package se.sj.android.api.objects;

import java.util.List;

abstract class $$AutoValue_PaymentRules extends PaymentRules {
  /**
   * Each field is final and assigned once in the constructor; the list fields keep the reference
   * passed in, with no copy made here.
   */
  private final BasicObject currentDistribution;
  private final BasicObject currentPayment;
  private final List<PaymentRule> rules;
  private final List<BasicCreditCard> profilePaymentCards;
  private final boolean secureSessionRequired;
  private final List<String> secureSessionExcludedPaymentMethods;

  $$AutoValue_PaymentRules(
      BasicObject currentDistribution,
      BasicObject currentPayment,
      List<PaymentRule> rules,
      List<BasicCreditCard> profilePaymentCards,
      boolean secureSessionRequired,
      List<String> secureSessionExcludedPaymentMethods) {
    // Each null check comes before its assignment, so a null argument throws a
    // NullPointerException naming that field and no object is created; secureSessionRequired is a
    // primitive and needs no check.
    if (currentDistribution == null) {
      throw new NullPointerException("Null currentDistribution");
    }
    this.currentDistribution = currentDistribution;
    if (currentPayment == null) {
      throw new NullPointerException("Null currentPayment");
    }
    this.currentPayment = currentPayment;
    if (rules == null) {
      throw new NullPointerException("Null rules");
    }
    this.rules = rules;
    if (profilePaymentCards == null) {
      throw new NullPointerException("Null profilePaymentCards");
    }
    this.profilePaymentCards = profilePaymentCards;
    this.secureSessionRequired = secureSessionRequired;
    if (secureSessionExcludedPaymentMethods == null) {
      throw new NullPointerException("Null secureSessionExcludedPaymentMethods");
    }
    this.secureSessionExcludedPaymentMethods = secureSessionExcludedPaymentMethods;
  }

  @Override
  public BasicObject currentDistribution() {
    return currentDistribution;
  }

  @Override
  public BasicObject currentPayment() {
    return currentPayment;
  }

  @Override
  public List<PaymentRule> rules() {
    return rules;
  }

  @Override
  public List<BasicCreditCard> profilePaymentCards() {
    return profilePaymentCards;
  }

  @Override
  public boolean secureSessionRequired() {
    return secureSessionRequired;
  }

  @Override
  public List<String> secureSessionExcludedPaymentMethods() {
    return secureSessionExcludedPaymentMethods;
  }

  @Override
  public String toString() {
    return "PaymentRules{"
        + "currentDistribution=" + currentDistribution + ", "
        + "currentPayment=" + currentPayment + ", "
        + "rules=" + rules + ", "
        + "profilePaymentCards=" + profilePaymentCards + ", "
        + "secureSessionRequired=" + secureSessionRequired + ", "
        + "secureSessionExcludedPaymentMethods=" + secureSessionExcludedPaymentMethods
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PaymentRules and reads the other side through its accessors, so other subclasses
    // also compare by value; the && chain stops at the first field that differs.
    if (o instanceof PaymentRules) {
      PaymentRules that = (PaymentRules) o;
      return this.currentDistribution.equals(that.currentDistribution())
          && this.currentPayment.equals(that.currentPayment())
          && this.rules.equals(that.rules())
          && this.profilePaymentCards.equals(that.profilePaymentCards())
          && this.secureSessionRequired == that.secureSessionRequired()
          && this.secureSessionExcludedPaymentMethods.equals(that.secureSessionExcludedPaymentMethods());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, so field order changes the result; after the first field h$ is 1000003 ^
    // currentDistribution.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= currentDistribution.hashCode();
    h$ *= 1000003;
    h$ ^= currentPayment.hashCode();
    h$ *= 1000003;
    h$ ^= rules.hashCode();
    h$ *= 1000003;
    h$ ^= profilePaymentCards.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= secureSessionRequired ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= secureSessionExcludedPaymentMethods.hashCode();
    return h$;
  }
}
