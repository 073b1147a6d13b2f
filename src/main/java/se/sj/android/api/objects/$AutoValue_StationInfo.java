/*
 * Holds a station stop's time, track, remarks and cancellation flag as an immutable value with
 * field-based equality. Time and track may be null. Remarks may not be null, and the constructor
 * throws NullPointerException when it is.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;

abstract class $AutoValue_StationInfo extends StationInfo {

  private final TrainTime time;
  private final Track track;
  private final ImmutableList<StationRemark> remarks;
  private final boolean isCancelled;

  $AutoValue_StationInfo(
      TrainTime time,
      Track track,
      ImmutableList<StationRemark> remarks,
      boolean isCancelled) {
    // time and track are stored without a check; in equals two nulls match, and in hashCode a null
    // contributes 0.
    this.time = time;
    this.track = track;
    if (remarks == null) {
      throw new NullPointerException("Null remarks");
    }
    this.remarks = remarks;
    this.isCancelled = isCancelled;
  }

  @Override
  public TrainTime time() {
    return time;
  }

  @Override
  public Track track() {
    return track;
  }

  @Override
  public ImmutableList<StationRemark> remarks() {
    return remarks;
  }

  @Override
  public boolean isCancelled() {
    return isCancelled;
  }

  @Override
  public String toString() {
    return "StationInfo{"
        + "time=" + time + ", "
        + "track=" + track + ", "
        + "remarks=" + remarks + ", "
        + "isCancelled=" + isCancelled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StationInfo) {
      StationInfo that = (StationInfo) o;
      // Accepts any StationInfo and compares it through the accessors, stopping at the first field
      // that differs.
      return ((this.time == null) ? (that.time() == null) : this.time.equals(that.time()))
          && ((this.track == null) ? (that.track() == null) : this.track.equals(that.track()))
          && (this.remarks.equals(that.remarks()))
          && (this.isCancelled == that.isCancelled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field's hash in declaration order, with 1231 or
    // 1237 for the flag, so equal values always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (time == null) ? 0 : this.time.hashCode();
    h$ *= 1000003;
    h$ ^= (track == null) ? 0 : this.track.hashCode();
    h$ *= 1000003;
    h$ ^= remarks.hashCode();
    h$ *= 1000003;
    h$ ^= isCancelled ? 1231 : 1237;
    return h$;
  }

}
