/*
 * Immutable value type holding four required strings; equality and hashing cover all four.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_OptionLocation extends OptionLocation {
  private final String id;
  private final String shortName;
  private final String name;
  private final String longName;

  /**
   * The arguments are checked in declaration order, so with several nulls the exception names the
   * first. For example, a null shortName and a null name report "Null shortName".
   */
  $$AutoValue_OptionLocation(
      String id,
      String shortName,
      String name,
      String longName) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (shortName == null) {
      throw new NullPointerException("Null shortName");
    }
    this.shortName = shortName;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (longName == null) {
      throw new NullPointerException("Null longName");
    }
    this.longName = longName;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getShortName() {
    return shortName;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getLongName() {
    return longName;
  }

  @Override
  public String toString() {
    return "OptionLocation{"
        + "id=" + id + ", "
        + "shortName=" + shortName + ", "
        + "name=" + name + ", "
        + "longName=" + longName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the getters of any OptionLocation, so another implementation holding
    // the same four strings counts as equal.
    if (o instanceof OptionLocation) {
      OptionLocation that = (OptionLocation) o;
      return this.id.equals(that.getId())
          && this.shortName.equals(that.getShortName())
          && this.name.equals(that.getName())
          && this.longName.equals(that.getLongName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field it multiplies by 1000003 and then XORs in the
    // field's hash, in the same order as equals. Equal objects therefore hash alike, and swapping
    // two values usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= shortName.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= longName.hashCode();
    return h$;
  }
}
