/*
 * Immutable holder for a single non-null list of LocalDate values; the constructor throws
 * NullPointerException on null. Equality, hashing and toString all delegate to that list, so two
 * instances are equal exactly when their lists are equal.
 */
package se.sj.android.purchase.journey.timetable;

import com.melsanor.apputils.common.collect.ImmutableList;
import java.time.LocalDate;

// AutoValue's generated base of Dates (written as the generator would write it).
abstract class $AutoValue_Dates extends Dates {

  private final ImmutableList<LocalDate> dates;

  $AutoValue_Dates(
      ImmutableList<LocalDate> dates) {
    if (dates == null) {
      throw new NullPointerException("Null dates");
    }
    this.dates = dates;
  }

  @Override
  public ImmutableList<LocalDate> dates() {
    return dates;
  }

  @Override
  public String toString() {
    return "Dates{"
        + "dates=" + dates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Dates) {
      Dates that = (Dates) o;
      return this.dates.equals(that.dates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dates.hashCode();
    return h$;
  }

}
