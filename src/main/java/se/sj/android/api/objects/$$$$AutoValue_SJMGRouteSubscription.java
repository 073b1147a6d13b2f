/*
 * Immutable value holder for a route subscription. The constructor checks and stores fourteen
 * values, the accessors return them, and toString, equals and hashCode all cover the same
 * fourteen. Every reference value except deviceType must be non-null, so the other methods
 * dereference those fields without checks. Subclasses in this package add cached derived locations
 * and a copy method that changes the enabled flag.
 */
package se.sj.android.api.objects;

import java.time.LocalTime;
import java.util.List;

/**
 * Holds no derived state; the cached locations and withEnabled are added by the subclasses.
 */
abstract class $$$$AutoValue_SJMGRouteSubscription extends SJMGRouteSubscription {
  private final String id;

  private final String deviceID;

  private final String deviceType;

  private final boolean enabled;

  private final String fromStationID;

  private final String fromStationLocationCode;

  private final String fromStationName;

  private final LocalTime fromTime;

  private final String toStationID;

  private final String toStationLocationCode;

  private final String toStationName;

  private final LocalTime toTime;

  private final List<String> weekdays;

  private final List<String> trainNumbers;

  /**
   * Checks run in parameter order, so when several values are null the exception names the first
   * one, such as "Null id". deviceType may be null and enabled is primitive; all other values are
   * required.
   */
  $$$$AutoValue_SJMGRouteSubscription(
      String id,
      String deviceID,
      String deviceType,
      boolean enabled,
      String fromStationID,
      String fromStationLocationCode,
      String fromStationName,
      LocalTime fromTime,
      String toStationID,
      String toStationLocationCode,
      String toStationName,
      LocalTime toTime,
      List<String> weekdays,
      List<String> trainNumbers) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (deviceID == null) {
      throw new NullPointerException("Null deviceID");
    }
    this.deviceID = deviceID;
    // Only deviceType is stored without a null check, and equals, hashCode and toString each
    // handle its null case.
    this.deviceType = deviceType;
    this.enabled = enabled;
    if (fromStationID == null) {
      throw new NullPointerException("Null fromStationID");
    }
    this.fromStationID = fromStationID;
    if (fromStationLocationCode == null) {
      throw new NullPointerException("Null fromStationLocationCode");
    }
    this.fromStationLocationCode = fromStationLocationCode;
    if (fromStationName == null) {
      throw new NullPointerException("Null fromStationName");
    }
    this.fromStationName = fromStationName;
    if (fromTime == null) {
      throw new NullPointerException("Null fromTime");
    }
    this.fromTime = fromTime;
    if (toStationID == null) {
      throw new NullPointerException("Null toStationID");
    }
    this.toStationID = toStationID;
    if (toStationLocationCode == null) {
      throw new NullPointerException("Null toStationLocationCode");
    }
    this.toStationLocationCode = toStationLocationCode;
    if (toStationName == null) {
      throw new NullPointerException("Null toStationName");
    }
    this.toStationName = toStationName;
    if (toTime == null) {
      throw new NullPointerException("Null toTime");
    }
    this.toTime = toTime;
    if (weekdays == null) {
      throw new NullPointerException("Null weekdays");
    }
    // The list is stored as given, so later changes made through the caller's reference show
    // through weekdays() and alter equals and hashCode.
    this.weekdays = weekdays;
    if (trainNumbers == null) {
      throw new NullPointerException("Null trainNumbers");
    }
    this.trainNumbers = trainNumbers;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String deviceID() {
    return deviceID;
  }

  @Override
  public String deviceType() {
    return deviceType;
  }

  @Override
  public boolean enabled() {
    return enabled;
  }

  @Override
  public String fromStationID() {
    return fromStationID;
  }

  @Override
  public String fromStationLocationCode() {
    return fromStationLocationCode;
  }

  @Override
  public String fromStationName() {
    return fromStationName;
  }

  @Override
  public LocalTime fromTime() {
    return fromTime;
  }

  @Override
  public String toStationID() {
    return toStationID;
  }

  @Override
  public String toStationLocationCode() {
    return toStationLocationCode;
  }

  @Override
  public String toStationName() {
    return toStationName;
  }

  @Override
  public LocalTime toTime() {
    return toTime;
  }

  @Override
  public List<String> weekdays() {
    return weekdays;
  }

  @Override
  public List<String> trainNumbers() {
    return trainNumbers;
  }

  /**
   * Prints every field in declaration order, with a null deviceType shown as "null".
   */
  @Override
  public String toString() {
    return "SJMGRouteSubscription{"
         + "id=" + id + ", "
         + "deviceID=" + deviceID + ", "
         + "deviceType=" + deviceType + ", "
         + "enabled=" + enabled + ", "
         + "fromStationID=" + fromStationID + ", "
         + "fromStationLocationCode=" + fromStationLocationCode + ", "
         + "fromStationName=" + fromStationName + ", "
         + "fromTime=" + fromTime + ", "
         + "toStationID=" + toStationID + ", "
         + "toStationLocationCode=" + toStationLocationCode + ", "
         + "toStationName=" + toStationName + ", "
         + "toTime=" + toTime + ", "
         + "weekdays=" + weekdays + ", "
         + "trainNumbers=" + trainNumbers
        + "}";
  }

  /**
   * Accepts any instance of the abstract parent type and compares it through its accessors, so
   * instances of two different subclasses with the same values are equal. Fields are checked in
   * declaration order, and the first difference ends the comparison.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SJMGRouteSubscription) {
      SJMGRouteSubscription that = (SJMGRouteSubscription) o;
      // The lists compare by List.equals, so the same weekdays in another order make the two
      // objects unequal.
      return this.id.equals(that.id())
          && this.deviceID.equals(that.deviceID())
          && (this.deviceType == null ? that.deviceType() == null : this.deviceType.equals(that.deviceType()))
          && this.enabled == that.enabled()
          && this.fromStationID.equals(that.fromStationID())
          && this.fromStationLocationCode.equals(that.fromStationLocationCode())
          && this.fromStationName.equals(that.fromStationName())
          && this.fromTime.equals(that.fromTime())
          && this.toStationID.equals(that.toStationID())
          && this.toStationLocationCode.equals(that.toStationLocationCode())
          && this.toStationName.equals(that.toStationName())
          && this.toTime.equals(that.toTime())
          && this.weekdays.equals(that.weekdays())
          && this.trainNumbers.equals(that.trainNumbers());
    }
    return false;
  }

  /**
   * Multiplies the running value by 1000003 and XORs in each field's hash in the same order as
   * equals, so equal objects always hash alike. For example, an id of "a" (hash 97) turns 1000003
   * into 999970 at the first step. Overflow wraps, as int arithmetic does.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= deviceID.hashCode();
    h$ *= 1000003;
    // A null deviceType contributes 0.
    h$ ^= (deviceType == null) ? 0 : deviceType.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= enabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= fromStationID.hashCode();
    h$ *= 1000003;
    h$ ^= fromStationLocationCode.hashCode();
    h$ *= 1000003;
    h$ ^= fromStationName.hashCode();
    h$ *= 1000003;
    h$ ^= fromTime.hashCode();
    h$ *= 1000003;
    h$ ^= toStationID.hashCode();
    h$ *= 1000003;
    h$ ^= toStationLocationCode.hashCode();
    h$ *= 1000003;
    h$ ^= toStationName.hashCode();
    h$ *= 1000003;
    h$ ^= toTime.hashCode();
    h$ *= 1000003;
    h$ ^= weekdays.hashCode();
    h$ *= 1000003;
    h$ ^= trainNumbers.hashCode();
    return h$;
  }

}
