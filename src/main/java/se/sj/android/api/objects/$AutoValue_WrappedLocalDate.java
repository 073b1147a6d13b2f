/*
 * Wraps a single LocalDate, which may be null, with value-based equals, hashCode and toString. Two
 * instances are equal when their dates are both null or equal.
 */
package se.sj.android.api.objects;

import java.time.LocalDate;

abstract class $AutoValue_WrappedLocalDate extends WrappedLocalDate {

  private final LocalDate date;

  $AutoValue_WrappedLocalDate(
      LocalDate date) {
    this.date = date;
  }

  @Override
  public LocalDate date() {
    return date;
  }

  @Override
  public String toString() {
    return "WrappedLocalDate{"
        + "date=" + date
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WrappedLocalDate) {
      WrappedLocalDate that = (WrappedLocalDate) o;
      return (this.date == null ? that.date() == null : this.date.equals(that.date()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null date the result is 1 times 1000003, XOR 0, which gives 1000003. Otherwise the
    // date's hash is XOR-ed into 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (date == null) ? 0 : this.date.hashCode();
    return h$;
  }

}
