/*
 * Keeps an interval as separate start and stop dates and times, each of the four optional, and
 * compares and hashes them by value with null-aware checks. The constructor stores the arguments
 * without validation, so it neither tests that stop follows start nor that a date comes with a
 * time.
 */
package se.sj.android.api.objects;

import java.time.LocalDate;
import java.time.LocalTime;

abstract class $$AutoValue_WrappedInterval extends WrappedInterval {
  private final LocalDate startDate;
  private final LocalTime startTime;
  private final LocalDate stopDate;
  private final LocalTime stopTime;

  $$AutoValue_WrappedInterval(
      LocalDate startDate,
      LocalTime startTime,
      LocalDate stopDate,
      LocalTime stopTime) {
    // No null checks and no ordering check: any of the four may be null, and stopDate may lie
    // before startDate.
    this.startDate = startDate;
    this.startTime = startTime;
    this.stopDate = stopDate;
    this.stopTime = stopTime;
  }

  @Override
  public LocalDate startDate() {
    return startDate;
  }

  @Override
  public LocalTime startTime() {
    return startTime;
  }

  @Override
  public LocalDate stopDate() {
    return stopDate;
  }

  @Override
  public LocalTime stopTime() {
    return stopTime;
  }

  @Override
  public String toString() {
    return "WrappedInterval{"
        + "startDate=" + startDate + ", "
        + "startTime=" + startTime + ", "
        + "stopDate=" + stopDate + ", "
        + "stopTime=" + stopTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WrappedInterval) {
      WrappedInterval that = (WrappedInterval) o;
      // Each pair matches when both sides are null or both are equal, so an interval with only
      // dates set equals another with the same dates and no times.
      return (this.startDate == null ? that.startDate() == null : this.startDate.equals(that.startDate()))
          && (this.startTime == null ? that.startTime() == null : this.startTime.equals(that.startTime()))
          && (this.stopDate == null ? that.stopDate() == null : this.stopDate.equals(that.stopDate()))
          && (this.stopTime == null ? that.stopTime() == null : this.stopTime.equals(that.stopTime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null part adds 0 to the XOR, in line with equals treating two nulls as equal.
    h$ ^= (startDate == null) ? 0 : startDate.hashCode();
    h$ *= 1000003;
    h$ ^= (startTime == null) ? 0 : startTime.hashCode();
    h$ *= 1000003;
    h$ ^= (stopDate == null) ? 0 : stopDate.hashCode();
    h$ *= 1000003;
    h$ ^= (stopTime == null) ? 0 : stopTime.hashCode();
    return h$;
  }
}
