/*
 * Pairs a Traveller with a display name. Both must be non-null, and equality, the hash code and
 * the text form are all built from these two values.
 */
package se.sj.android.purchase;

abstract class $AutoValue_TravellerItem extends TravellerItem {

  private final Traveller traveller;
  private final String name;

  $AutoValue_TravellerItem(
      Traveller traveller,
      String name) {
    // Nulls are rejected here, which lets equals and hashCode call methods on both fields without
    // checks.
    if (traveller == null) {
      throw new NullPointerException("Null traveller");
    }
    this.traveller = traveller;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public Traveller traveller() {
    return traveller;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "TravellerItem{"
        + "traveller=" + traveller + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any TravellerItem through its accessors, not only with instances of this
    // class.
    if (o instanceof TravellerItem) {
      TravellerItem that = (TravellerItem) o;
      return this.traveller.equals(that.traveller())
          && this.name.equals(that.name());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash. Overflow wraps
    // around in int arithmetic, and that is acceptable for a hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= traveller.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

}
