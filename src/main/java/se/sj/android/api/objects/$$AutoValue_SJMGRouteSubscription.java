/*
 * Adds withEnabled, which copies a subscription with only its enabled flag changed, on top of the
 * cached-location layer.
 */
package se.sj.android.api.objects;

import java.time.LocalTime;
import java.util.List;

abstract class $$AutoValue_SJMGRouteSubscription extends $$$AutoValue_SJMGRouteSubscription {

  /**
   * Passes every value straight up to the constructor that checks them.
   */
  $$AutoValue_SJMGRouteSubscription(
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
   * Builds a new instance of the concrete subscription class from each current accessor value and
   * newEnabled, so the original stays unchanged. The copy goes through the same constructor null
   * checks and computes its cached locations afresh. final keeps subclasses from overriding this
   * method.
   */
  @Override
  public final SJMGRouteSubscription withEnabled(boolean newEnabled) {
    return new AutoValue_SJMGRouteSubscription(
        this.id(),
        this.deviceID(),
        this.deviceType(),
        newEnabled,
        this.fromStationID(),
        this.fromStationLocationCode(),
        this.fromStationName(),
        this.fromTime(),
        this.toStationID(),
        this.toStationLocationCode(),
        this.toStationName(),
        this.toTime(),
        this.weekdays(),
        this.trainNumbers());
  }

}
