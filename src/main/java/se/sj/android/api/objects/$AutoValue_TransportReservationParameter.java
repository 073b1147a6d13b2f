/*
 * Describes where a transport reservation applies through an arrival location, a carriage id and a
 * set of placement numbers, each optional and stored as passed; equality and hashing cover all
 * three in that order.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableSet;

abstract class $AutoValue_TransportReservationParameter extends TransportReservationParameter {
  private final String arrivalLocation;
  private final String carriageId;
  private final ImmutableSet<String> placementNumbers;

  $AutoValue_TransportReservationParameter(
      String arrivalLocation,
      String carriageId,
      ImmutableSet<String> placementNumbers) {
    this.arrivalLocation = arrivalLocation;
    this.carriageId = carriageId;
    this.placementNumbers = placementNumbers;
  }

  @Override
  public String arrivalLocation() {
    return arrivalLocation;
  }

  @Override
  public String carriageId() {
    return carriageId;
  }

  @Override
  public ImmutableSet<String> placementNumbers() {
    return placementNumbers;
  }

  @Override
  public String toString() {
    return "TransportReservationParameter{"
        + "arrivalLocation=" + arrivalLocation + ", "
        + "carriageId=" + carriageId + ", "
        + "placementNumbers=" + placementNumbers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any TransportReservationParameter through its accessors; two nulls in the same field
    // count as equal, and placementNumbers is compared with the set type's own equals.
    if (o instanceof TransportReservationParameter) {
      TransportReservationParameter that = (TransportReservationParameter) o;
      return (this.arrivalLocation == null ? that.arrivalLocation() == null : this.arrivalLocation.equals(that.arrivalLocation()))
          && (this.carriageId == null ? that.carriageId() == null : this.carriageId.equals(that.carriageId()))
          && (this.placementNumbers == null ? that.placementNumbers() == null : this.placementNumbers.equals(that.placementNumbers()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null fields add 0 after each multiply by 1000003, so every all-null instance hashes to
    // 1000003 cubed, wrapped to 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (arrivalLocation == null) ? 0 : arrivalLocation.hashCode();
    h$ *= 1000003;
    h$ ^= (carriageId == null) ? 0 : carriageId.hashCode();
    h$ *= 1000003;
    h$ ^= (placementNumbers == null) ? 0 : placementNumbers.hashCode();
    return h$;
  }
}
