/*
 * Pairs a required letter string with a required map position; those two values alone decide
 * equality, hash and text form.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;

abstract class $$AutoValue_WhereToStandSign extends WhereToStandSign {
  private final String letter;
  private final LatLng location;

  $$AutoValue_WhereToStandSign(
      String letter,
      LatLng location) {
    // The letter is checked before location, so when both are null the exception names letter.
    if (letter == null) {
      throw new NullPointerException("Null letter");
    }
    this.letter = letter;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
  }

  @Override
  public String letter() {
    return letter;
  }

  @Override
  public LatLng location() {
    return location;
  }

  @Override
  public String toString() {
    return "WhereToStandSign{"
        + "letter=" + letter + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WhereToStandSign) {
      WhereToStandSign that = (WhereToStandSign) o;
      // The letter is compared with String.equals, so case counts: signs lettered "a" and "A" at
      // the same LatLng are not equal.
      return this.letter.equals(that.letter())
          && this.location.equals(that.location());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= letter.hashCode();
    h$ *= 1000003;
    h$ ^= location.hashCode();
    return h$;
  }
}
