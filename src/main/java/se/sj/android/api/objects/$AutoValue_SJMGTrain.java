/*
 * Holds one train's timetable entry as an immutable value with value equality. The entry covers
 * the number, date, time and track, origin and destination names and codes,
 * passed/departed/arrived/cancelled flags, two optional descriptions, an optional traffic type and
 * a list of remarks. The constructor checks every reference argument for null except
 * productDescription, producerDescription and trafficType, and stores each argument as given. The
 * accessors return those stored values. equals and hashCode read the same fields in the same
 * order, so equal instances always produce equal hashes.
 */
package se.sj.android.api.objects;

import java.time.LocalDate;
import java.util.List;

/**
 * Abstract, so instances come from a concrete subclass; all field state lives here, and each
 * accessor overrides the matching method declared by SJMGTrain.
 */
abstract class $AutoValue_SJMGTrain extends SJMGTrain {

  private final String trainNumber;
  private final LocalDate date;
  private final TrainTime time;
  private final Track track;
  private final String fromStationName;
  private final String fromLocationCode;
  private final String toStationName;
  private final String toLocationCode;
  private final boolean isPassed;
  private final boolean isDeparted;
  private final boolean isArrived;
  private final boolean cancelled;
  /**
   * productDescription, producerDescription and trafficType are the only reference fields allowed
   * to be null; equals and hashCode handle that case for these three.
   */
  private final String productDescription;
  private final String producerDescription;
  private final String trafficType;
  private final List<StationRemark> remarks;
  private final boolean isMarkRemark;

  $AutoValue_SJMGTrain(
      String trainNumber,
      LocalDate date,
      TrainTime time,
      Track track,
      String fromStationName,
      String fromLocationCode,
      String toStationName,
      String toLocationCode,
      boolean isPassed,
      boolean isDeparted,
      boolean isArrived,
      boolean cancelled,
      String productDescription,
      String producerDescription,
      String trafficType,
      List<StationRemark> remarks,
      boolean isMarkRemark) {
    // The null checks run in parameter order, so when several arguments are null only the first is
    // reported; for example, a null date together with a null track throws "Null date".
    if (trainNumber == null) {
      throw new NullPointerException("Null trainNumber");
    }
    this.trainNumber = trainNumber;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (time == null) {
      throw new NullPointerException("Null time");
    }
    this.time = time;
    if (track == null) {
      throw new NullPointerException("Null track");
    }
    this.track = track;
    if (fromStationName == null) {
      throw new NullPointerException("Null fromStationName");
    }
    this.fromStationName = fromStationName;
    if (fromLocationCode == null) {
      throw new NullPointerException("Null fromLocationCode");
    }
    this.fromLocationCode = fromLocationCode;
    if (toStationName == null) {
      throw new NullPointerException("Null toStationName");
    }
    this.toStationName = toStationName;
    if (toLocationCode == null) {
      throw new NullPointerException("Null toLocationCode");
    }
    this.toLocationCode = toLocationCode;
    // The four flags are primitives and need no check; the three strings after them are stored
    // without one and may be null.
    this.isPassed = isPassed;
    this.isDeparted = isDeparted;
    this.isArrived = isArrived;
    this.cancelled = cancelled;
    this.productDescription = productDescription;
    this.producerDescription = producerDescription;
    this.trafficType = trafficType;
    // The remarks list is kept by reference, not copied, so the caller hands it over and later
    // changes to that list show through remarks().
    if (remarks == null) {
      throw new NullPointerException("Null remarks");
    }
    this.remarks = remarks;
    this.isMarkRemark = isMarkRemark;
  }

  @Override
  public String trainNumber() {
    return trainNumber;
  }

  @Override
  public LocalDate date() {
    return date;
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
  public String fromStationName() {
    return fromStationName;
  }

  @Override
  public String fromLocationCode() {
    return fromLocationCode;
  }

  @Override
  public String toStationName() {
    return toStationName;
  }

  @Override
  public String toLocationCode() {
    return toLocationCode;
  }

  @Override
  public boolean isPassed() {
    return isPassed;
  }

  @Override
  public boolean isDeparted() {
    return isDeparted;
  }

  @Override
  public boolean isArrived() {
    return isArrived;
  }

  @Override
  public boolean cancelled() {
    return cancelled;
  }

  @Override
  public String productDescription() {
    return productDescription;
  }

  @Override
  public String producerDescription() {
    return producerDescription;
  }

  @Override
  public String trafficType() {
    return trafficType;
  }

  @Override
  public List<StationRemark> remarks() {
    return remarks;
  }

  @Override
  public boolean isMarkRemark() {
    return isMarkRemark;
  }

  /**
   * Lists every field in declaration order; string concatenation prints a null optional string as
   * "null" and prints the remarks through the list's own toString.
   */
  @Override
  public String toString() {
    return "SJMGTrain{"
        + "trainNumber=" + trainNumber + ", "
        + "date=" + date + ", "
        + "time=" + time + ", "
        + "track=" + track + ", "
        + "fromStationName=" + fromStationName + ", "
        + "fromLocationCode=" + fromLocationCode + ", "
        + "toStationName=" + toStationName + ", "
        + "toLocationCode=" + toLocationCode + ", "
        + "isPassed=" + isPassed + ", "
        + "isDeparted=" + isDeparted + ", "
        + "isArrived=" + isArrived + ", "
        + "cancelled=" + cancelled + ", "
        + "productDescription=" + productDescription + ", "
        + "producerDescription=" + producerDescription + ", "
        + "trafficType=" + trafficType + ", "
        + "remarks=" + remarks + ", "
        + "isMarkRemark=" + isMarkRemark
        + "}";
  }

  /**
   * Accepts any SJMGTrain, not only this class, and reads the other side through its accessors, so
   * a different implementation holding the same values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: the same object is equal to itself without comparing any field.
    if (o == this) {
      return true;
    }
    if (o instanceof SJMGTrain) {
      SJMGTrain that = (SJMGTrain) o;
      // Required fields use equals, flags use ==, and each optional string matches when both sides
      // are null or both are equal; && stops at the first mismatch.
      return (this.trainNumber.equals(that.trainNumber()))
          && (this.date.equals(that.date()))
          && (this.time.equals(that.time()))
          && (this.track.equals(that.track()))
          && (this.fromStationName.equals(that.fromStationName()))
          && (this.fromLocationCode.equals(that.fromLocationCode()))
          && (this.toStationName.equals(that.toStationName()))
          && (this.toLocationCode.equals(that.toLocationCode()))
          && (this.isPassed == that.isPassed())
          && (this.isDeparted == that.isDeparted())
          && (this.isArrived == that.isArrived())
          && (this.cancelled == that.cancelled())
          && ((this.productDescription == null) ? (that.productDescription() == null) : this.productDescription.equals(that.productDescription()))
          && ((this.producerDescription == null) ? (that.producerDescription() == null) : this.producerDescription.equals(that.producerDescription()))
          && ((this.trafficType == null) ? (that.trafficType() == null) : this.trafficType.equals(that.trafficType()))
          && (this.remarks.equals(that.remarks()))
          && (this.isMarkRemark == that.isMarkRemark());
    }
    return false;
  }

  /**
   * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
   * field's hash; int overflow wraps around silently.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= trainNumber.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    h$ *= 1000003;
    h$ ^= time.hashCode();
    h$ *= 1000003;
    h$ ^= track.hashCode();
    h$ *= 1000003;
    h$ ^= fromStationName.hashCode();
    h$ *= 1000003;
    h$ ^= fromLocationCode.hashCode();
    h$ *= 1000003;
    h$ ^= toStationName.hashCode();
    h$ *= 1000003;
    h$ ^= toLocationCode.hashCode();
    h$ *= 1000003;
    // Each flag contributes 1231 for true or 1237 for false, the same values Boolean.hashCode
    // returns.
    h$ ^= isPassed ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isDeparted ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isArrived ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= cancelled ? 1231 : 1237;
    h$ *= 1000003;
    // A null optional string contributes 0, matching equals, which treats two nulls as equal.
    h$ ^= (productDescription == null) ? 0 : this.productDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (producerDescription == null) ? 0 : this.producerDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (trafficType == null) ? 0 : this.trafficType.hashCode();
    h$ *= 1000003;
    h$ ^= remarks.hashCode();
    h$ *= 1000003;
    h$ ^= isMarkRemark ? 1231 : 1237;
    return h$;
  }

}
