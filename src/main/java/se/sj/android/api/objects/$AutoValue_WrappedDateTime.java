/*
 * Value pairing a LocalDate with a LocalTime. The constructor stores them without checks, so
 * either may be null. Both accessors carry the Wrapped annotation, and equals, hashCode and
 * toString cover both fields and accept null.
 */
package se.sj.android.api.objects;

import java.time.LocalDate;
import java.time.LocalTime;

import se.sj.android.api.annotations.Wrapped;

abstract class $AutoValue_WrappedDateTime extends WrappedDateTime {

  private final LocalDate date;
  private final LocalTime time;

  $AutoValue_WrappedDateTime(
      LocalDate date,
      LocalTime time) {
    this.date = date;
    this.time = time;
  }

  @Wrapped
  @Override
  public LocalDate date() {
    return date;
  }

  @Wrapped
  @Override
  public LocalTime time() {
    return time;
  }

  @Override
  public String toString() {
    return "WrappedDateTime{"
        + "date=" + date + ", "
        + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WrappedDateTime) {
      WrappedDateTime that = (WrappedDateTime) o;
      // Two instances are equal only when each field is null on both sides or equal on both sides.
      return (this.date == null ? that.date() == null : this.date.equals(that.date()))
           && (this.time == null ? that.time() == null : this.time.equals(that.time()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in the date and then the time with the multiplier 1000003, with null counting as 0.
    // With both null the result is 1000003 squared, truncated to int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : this.date.hashCode();
    h$ *= 1000003;
    h$ ^= (time == null) ? 0 : this.time.hashCode();
    return h$;
  }

}
