/*
 * Keeps a station record made of a numeric id, two code strings, a name and a map coordinate. The
 * references are checked for null once in the constructor and then used directly in equals,
 * hashCode and toString; the int id may take any value, including zero or negative.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;

abstract class $$AutoValue_SJMGStation extends SJMGStation {
  private final int id;
  private final String countryCode;
  private final String locationCode;
  private final String stationName;
  private final LatLng location;

  $$AutoValue_SJMGStation(
      int id,
      String countryCode,
      String locationCode,
      String stationName,
      LatLng location) {
    // The id is stored unchecked, and the other arguments are checked in parameter order, so when
    // several are null the message names the first of them, countryCode before locationCode.
    this.id = id;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (locationCode == null) {
      throw new NullPointerException("Null locationCode");
    }
    this.locationCode = locationCode;
    if (stationName == null) {
      throw new NullPointerException("Null stationName");
    }
    this.stationName = stationName;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String locationCode() {
    return locationCode;
  }

  @Override
  public String stationName() {
    return stationName;
  }

  @Override
  public LatLng location() {
    return location;
  }

  @Override
  public String toString() {
    return "SJMGStation{"
        + "id=" + id + ", "
        + "countryCode=" + countryCode + ", "
        + "locationCode=" + locationCode + ", "
        + "stationName=" + stationName + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any SJMGStation; the int id is compared first with ==, before the
    // String and LatLng equals calls.
    if (o instanceof SJMGStation) {
      SJMGStation that = (SJMGStation) o;
      return this.id == that.id()
          && this.countryCode.equals(that.countryCode())
          && this.locationCode.equals(that.locationCode())
          && this.stationName.equals(that.stationName())
          && this.location.equals(that.location());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // An int field enters the hash as its raw value: with id 5, h$ becomes 1000003 ^ 5 at this
    // step.
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= locationCode.hashCode();
    h$ *= 1000003;
    h$ ^= stationName.hashCode();
    h$ *= 1000003;
    h$ ^= location.hashCode();
    return h$;
  }
}
