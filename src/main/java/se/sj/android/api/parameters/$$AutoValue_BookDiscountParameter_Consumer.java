/*
 * Pairs a person customer with a loyalty id for a discount booking. Both values are required and
 * are checked for null here, so equality and hashing compare them directly.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.parameters.BookDiscountParameter.PersonCustomer;

abstract class $$AutoValue_BookDiscountParameter_Consumer extends BookDiscountParameter.Consumer {
  private final PersonCustomer personCustomer;
  private final String loyaltyId;

  $$AutoValue_BookDiscountParameter_Consumer(
      PersonCustomer personCustomer,
      String loyaltyId) {
    // A null customer is reported before the loyalty id is looked at, so when both are null the
    // message names personCustomer.
    if (personCustomer == null) {
      throw new NullPointerException("Null personCustomer");
    }
    this.personCustomer = personCustomer;
    if (loyaltyId == null) {
      throw new NullPointerException("Null loyaltyId");
    }
    this.loyaltyId = loyaltyId;
  }

  @Override
  public PersonCustomer personCustomer() {
    return personCustomer;
  }

  @Override
  public String loyaltyId() {
    return loyaltyId;
  }

  @Override
  public String toString() {
    return "Consumer{"
        + "personCustomer=" + personCustomer + ", "
        + "loyaltyId=" + loyaltyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookDiscountParameter.Consumer) {
      BookDiscountParameter.Consumer that = (BookDiscountParameter.Consumer) o;
      return this.personCustomer.equals(that.personCustomer())
          && this.loyaltyId.equals(that.loyaltyId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, the customer's hash goes in first and the loyalty id's second, each after a
    // multiply by 1000003, so swapping the two values gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= personCustomer.hashCode();
    h$ *= 1000003;
    h$ ^= loyaltyId.hashCode();
    return h$;
  }
}
