/*
 * Immutable snapshot of the next event on the journey: its time, an optional number of minutes
 * left, an optional next stop name and an integer type code. Only time is checked for null.
 * minutesLeft and nextStop may be null, and equals and hashCode treat null as a value of its own.
 */
package se.sj.android.intravelmode.models;

import se.sj.android.journey.models.SimpleTime;

final class AutoValue_NextEvent extends NextEvent {
  private final SimpleTime time;
  /**
   * Boxed so that the count can be null, which equals and hashCode keep apart from zero.
   */
  private final Integer minutesLeft;
  private final String nextStop;
  private final int type;

  AutoValue_NextEvent(
      SimpleTime time,
      Integer minutesLeft,
      String nextStop,
      int type) {
    if (time == null) {
      throw new NullPointerException("Null time");
    }
    this.time = time;
    this.minutesLeft = minutesLeft;
    this.nextStop = nextStop;
    this.type = type;
  }

  @Override
  public SimpleTime time() {
    return time;
  }

  @Override
  public Integer minutesLeft() {
    return minutesLeft;
  }

  @Override
  public String nextStop() {
    return nextStop;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String toString() {
    return "NextEvent{"
        + "time=" + time + ", "
        + "minutesLeft=" + minutesLeft + ", "
        + "nextStop=" + nextStop + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NextEvent) {
      NextEvent that = (NextEvent) o;
      // Two events are equal only if each optional field is null in both or holds equal values in
      // both.
      return (this.time.equals(that.time()))
           && (this.minutesLeft == null ? that.minutesLeft() == null : this.minutesLeft.equals(that.minutesLeft()))
           && (this.nextStop == null ? that.nextStop() == null : this.nextStop.equals(that.nextStop()))
           && (this.type == that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= time.hashCode();
    h$ *= 1000003;
    // A null optional field adds 0 before the next multiply. type is XOR-ed in directly because it
    // is already an int.
    h$ ^= (minutesLeft == null) ? 0 : minutesLeft.hashCode();
    h$ *= 1000003;
    h$ ^= (nextStop == null) ? 0 : nextStop.hashCode();
    h$ *= 1000003;
    h$ ^= type;
    return h$;
  }
}
