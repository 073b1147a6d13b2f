/*
 * Adds two lazily computed, cached locations to the stored subscription values: each accessor
 * calls the parent's fromLocation or toLocation once and reuses the result. The cache fields play
 * no part in equals or hashCode, which depend on the stored values alone.
 */
package se.sj.android.api.objects;

import java.time.LocalTime;
import java.util.List;

abstract class $$$AutoValue_SJMGRouteSubscription extends $$$$AutoValue_SJMGRouteSubscription {

  $$$AutoValue_SJMGRouteSubscription(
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
    super(
        id,
        deviceID,
        deviceType,
        enabled,
        fromStationID,
        fromStationLocationCode,
        fromStationName,
        fromTime,
        toStationID,
        toStationLocationCode,
        toStationName,
        toTime,
        weekdays,
        trainNumbers);
  }

  /**
   * volatile makes a value published inside the lock visible to the first check, which runs
   * without the lock; transient leaves the field out of Java serialization.
   */
  private transient volatile BasicLocation fromLocation;

  @Override
  public BasicLocation fromLocation() {
    // After the first successful call, this check lets later calls skip synchronization.
    if (fromLocation == null) {
      synchronized (this) {
        if (fromLocation == null) {
          fromLocation = super.fromLocation();
          // A null result throws and leaves the field null, so the next call computes the value
          // again.
          if (fromLocation == null) {
            throw new NullPointerException("fromLocation() cannot return null");
          }
        }
      }
    }
    return fromLocation;
  }

  private transient volatile BasicLocation toLocation;

  @Override
  public BasicLocation toLocation() {
    if (toLocation == null) {
      synchronized (this) {
        if (toLocation == null) {
          toLocation = super.toLocation();
          if (toLocation == null) {
            throw new NullPointerException("toLocation() cannot return null");
          }
        }
      }
    }
    return toLocation;
  }

}
