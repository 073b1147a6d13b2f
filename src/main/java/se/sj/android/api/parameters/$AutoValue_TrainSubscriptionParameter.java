/*
 * Holds the ten values of a train subscription request as an immutable value object, fixed at
 * construction. The constructor throws NullPointerException for a null in any object field except
 * travellerID, so equals and hashCode dereference those fields directly. Only travellerID gets a
 * null branch. The two booleans, automatic and enabled, need no check. equals reads the other
 * object through its accessors, so it compares against any TrainSubscriptionParameter.
 */
package se.sj.android.api.parameters;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_TrainSubscriptionParameter extends TrainSubscriptionParameter {
  private final boolean automatic;
  private final ZonedDateTime departureDate;
  private final String deviceID;
  private final String deviceType;
  private final boolean enabled;
  private final String fromStationID;
  private final String toStationID;
  private final String trainNumber;
  private final String travellerID;
  private final String ticketID;

  /**
   * Checks run in parameter order and stop at the first null. For example, a null deviceID
   * together with a null trainNumber throws with the message "Null deviceID".
   */
  $AutoValue_TrainSubscriptionParameter(
      boolean automatic,
      ZonedDateTime departureDate,
      String deviceID,
      String deviceType,
      boolean enabled,
      String fromStationID,
      String toStationID,
      String trainNumber,
      String travellerID,
      String ticketID) {
    this.automatic = automatic;
    if (departureDate == null) {
      throw new NullPointerException("Null departureDate");
    }
    this.departureDate = departureDate;
    if (deviceID == null) {
      throw new NullPointerException("Null deviceID");
    }
    this.deviceID = deviceID;
    if (deviceType == null) {
      throw new NullPointerException("Null deviceType");
    }
    this.deviceType = deviceType;
    this.enabled = enabled;
    if (fromStationID == null) {
      throw new NullPointerException("Null fromStationID");
    }
    this.fromStationID = fromStationID;
    if (toStationID == null) {
      throw new NullPointerException("Null toStationID");
    }
    this.toStationID = toStationID;
    if (trainNumber == null) {
      throw new NullPointerException("Null trainNumber");
    }
    this.trainNumber = trainNumber;
    // travellerID is stored without a check and may be null. ticketID, just below, is required.
    this.travellerID = travellerID;
    if (ticketID == null) {
      throw new NullPointerException("Null ticketID");
    }
    this.ticketID = ticketID;
  }

  @Override
  public boolean automatic() {
    return automatic;
  }

  @Override
  public ZonedDateTime departureDate() {
    return departureDate;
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
  public String toStationID() {
    return toStationID;
  }

  @Override
  public String trainNumber() {
    return trainNumber;
  }

  @Override
  public String travellerID() {
    return travellerID;
  }

  @Override
  public String ticketID() {
    return ticketID;
  }

  @Override
  public String toString() {
    return "TrainSubscriptionParameter{"
        + "automatic=" + automatic + ", "
        + "departureDate=" + departureDate + ", "
        + "deviceID=" + deviceID + ", "
        + "deviceType=" + deviceType + ", "
        + "enabled=" + enabled + ", "
        + "fromStationID=" + fromStationID + ", "
        + "toStationID=" + toStationID + ", "
        + "trainNumber=" + trainNumber + ", "
        + "travellerID=" + travellerID + ", "
        + "ticketID=" + ticketID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrainSubscriptionParameter) {
      TrainSubscriptionParameter that = (TrainSubscriptionParameter) o;
      // Booleans are compared with ==, required objects with equals, and travellerID with a
      // null-aware test where two nulls match. For departureDate, ZonedDateTime equality compares
      // local date-time, offset and zone, so the same instant in two different zones does not
      // count as equal.
      return this.automatic == that.automatic()
          && this.departureDate.equals(that.departureDate())
          && this.deviceID.equals(that.deviceID())
          && this.deviceType.equals(that.deviceType())
          && this.enabled == that.enabled()
          && this.fromStationID.equals(that.fromStationID())
          && this.toStationID.equals(that.toStationID())
          && this.trainNumber.equals(that.trainNumber())
          && (this.travellerID == null ? that.travellerID() == null : this.travellerID.equals(that.travellerID()))
          && this.ticketID.equals(that.ticketID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in the same order as in equals: multiply by 1000003, then XOR in the
    // field's hash. Booleans contribute 1231 for true and 1237 for false, as Boolean.hashCode
    // does. A null travellerID contributes 0, which stays consistent with equals treating two null
    // ids as equal.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= automatic ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= departureDate.hashCode();
    h$ *= 1000003;
    h$ ^= deviceID.hashCode();
    h$ *= 1000003;
    h$ ^= deviceType.hashCode();
    h$ *= 1000003;
    h$ ^= enabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= fromStationID.hashCode();
    h$ *= 1000003;
    h$ ^= toStationID.hashCode();
    h$ *= 1000003;
    h$ ^= trainNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (travellerID == null) ? 0 : travellerID.hashCode();
    h$ *= 1000003;
    h$ ^= ticketID.hashCode();
    return h$;
  }
}
