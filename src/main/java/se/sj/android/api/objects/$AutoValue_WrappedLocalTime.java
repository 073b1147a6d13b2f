/*
 * Wraps a single LocalTime, which may be null, with value-based equals, hashCode and toString. Two
 * instances are equal when their times are both null or equal.
 */
package se.sj.android.api.objects;

import java.time.LocalTime;

abstract class $AutoValue_WrappedLocalTime extends WrappedLocalTime {

  private final LocalTime time;

  $AutoValue_WrappedLocalTime(
      LocalTime time) {
    this.time = time;
  }

  @Override
  public LocalTime time() {
    return time;
  }

  @Override
  public String toString() {
    return "WrappedLocalTime{"
        + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WrappedLocalTime) {
      WrappedLocalTime that = (WrappedLocalTime) o;
      return (this.time == null ? that.time() == null : this.time.equals(that.time()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null time the result is 1 times 1000003, XOR 0, which gives 1000003. Otherwise the
    // time's hash is XOR-ed into 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (time == null) ? 0 : this.time.hashCode();
    return h$;
  }

}
