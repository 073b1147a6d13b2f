/*
 * Wraps one required consumerCategory as an immutable value nested under
 * SearchMultirideTicketDataParameter. The constructor throws NullPointerException on null, so
 * equals and hashCode use the field without null checks.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.objects.BasicObject;

abstract class $AutoValue_SearchMultirideTicketDataParameter_Consumer extends SearchMultirideTicketDataParameter.Consumer {
  private final BasicObject consumerCategory;

  $AutoValue_SearchMultirideTicketDataParameter_Consumer(
      BasicObject consumerCategory) {
    if (consumerCategory == null) {
      throw new NullPointerException("Null consumerCategory");
    }
    this.consumerCategory = consumerCategory;
  }

  @Override
  public BasicObject consumerCategory() {
    return consumerCategory;
  }

  @Override
  public String toString() {
    return "Consumer{"
        + "consumerCategory=" + consumerCategory
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any Consumer, comparing only the category through its accessor.
    if (o instanceof SearchMultirideTicketDataParameter.Consumer) {
      SearchMultirideTicketDataParameter.Consumer that = (SearchMultirideTicketDataParameter.Consumer) o;
      return this.consumerCategory.equals(that.consumerCategory());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This is the outer type's scheme with a single field: 1 times 1000003, XORed with the
    // category's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= consumerCategory.hashCode();
    return h$;
  }
}
