/*
 * Immutable value holder for a station timetable lookup made of two location codes and a date. It
 * is compared field by field, so equal keys land in the same bucket of hash-based collections.
 */
package se.sj.android.traffic;

import java.time.LocalDate;

final class AutoValue_StationTimetableKey extends StationTimetableKey {

  private final String locationCode;
  private final String filterLocationCode;
  private final LocalDate date;

  AutoValue_StationTimetableKey(
      String locationCode,
      String filterLocationCode,
      LocalDate date) {
    // Only filterLocationCode may be null; a missing locationCode or date fails here instead of
    // later in equals or hashCode, which dereference them without a guard.
    if (locationCode == null) {
      throw new NullPointerException("Null locationCode");
    }
    this.locationCode = locationCode;
    this.filterLocationCode = filterLocationCode;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
  }

  @Override
  public String locationCode() {
    return locationCode;
  }

  @Override
  public String filterLocationCode() {
    return filterLocationCode;
  }

  @Override
  public LocalDate date() {
    return date;
  }

  @Override
  public String toString() {
    return "StationTimetableKey{"
        + "locationCode=" + locationCode + ", "
        + "filterLocationCode=" + filterLocationCode + ", "
        + "date=" + date
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StationTimetableKey) {
      StationTimetableKey that = (StationTimetableKey) o;
      // Reads the other side through its accessors, so any StationTimetableKey subclass holding
      // matching values counts as equal.
      return (this.locationCode.equals(that.locationCode()))
           && ((this.filterLocationCode == null) ? (that.filterLocationCode() == null) : this.filterLocationCode.equals(that.filterLocationCode()))
           && (this.date.equals(that.date()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in order: multiply, then XOR in the next field's hash. A null
    // filterLocationCode contributes 0, so a null filter and a string whose hash is 0 give the
    // same hash while equals still tells them apart.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= locationCode.hashCode();
    h$ *= 1000003;
    h$ ^= (filterLocationCode == null) ? 0 : filterLocationCode.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    return h$;
  }

}
