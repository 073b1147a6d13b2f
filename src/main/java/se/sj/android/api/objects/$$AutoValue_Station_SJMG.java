/*
 * Pairs an int id with a required location code string, and compares, hashes and prints instances
 * by those two values.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_Station_SJMG extends Station.SJMG {
  private final int id;
  private final String locationCode;

  $$AutoValue_Station_SJMG(
      int id,
      String locationCode) {
    // id is taken as given; only locationCode is checked, and a null one throws before the object
    // exists.
    this.id = id;
    if (locationCode == null) {
      throw new NullPointerException("Null locationCode");
    }
    this.locationCode = locationCode;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String locationCode() {
    return locationCode;
  }

  @Override
  public String toString() {
    return "SJMG{"
        + "id=" + id + ", "
        + "locationCode=" + locationCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Station.SJMG) {
      Station.SJMG that = (Station.SJMG) o;
      return this.id == that.id()
          && this.locationCode.equals(that.locationCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For id 0, h$ stays 1000003 after this XOR, and the next multiply then mixes in the hash of
    // locationCode.
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= locationCode.hashCode();
    return h$;
  }
}
