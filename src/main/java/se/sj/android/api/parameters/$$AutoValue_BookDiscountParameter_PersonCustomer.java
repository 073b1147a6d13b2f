/*
 * Immutable value holding one required, non-null customer id string, with equality, hashing and a
 * text form all based on that id.
 */
package se.sj.android.api.parameters;

abstract class $$AutoValue_BookDiscountParameter_PersonCustomer extends BookDiscountParameter.PersonCustomer {
  private final String id;

  $$AutoValue_BookDiscountParameter_PersonCustomer(
      String id) {
    // Null is rejected here so that id(), equals and hashCode can use the field without null
    // checks.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "PersonCustomer{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookDiscountParameter.PersonCustomer) {
      BookDiscountParameter.PersonCustomer that = (BookDiscountParameter.PersonCustomer) o;
      // Any PersonCustomer counts, not only this class: the comparison goes through that.id(), so
      // two implementations with equal ids are equal.
      return this.id.equals(that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: id "a" (hash 97) gives 1 * 1000003 = 1000003, then 1000003 ^ 97 = 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    return h$;
  }
}
