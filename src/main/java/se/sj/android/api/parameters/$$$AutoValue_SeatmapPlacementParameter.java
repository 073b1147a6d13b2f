/*
 * Holds one seat placement request as a fixed set of values, built either through the constructor
 * or through the Builder, whose build() checks the required properties and passes every value to
 * the AutoValue_SeatmapPlacementParameter constructor. Only serviceGroupKey and consumerIndex are
 * required; the five strings may stay null and count as ordinary values in equals, hashCode and
 * toString. Equality is by value against any SeatmapPlacementParameter, read through its
 * accessors.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.objects.ServiceGroupElementKey;

abstract class $$$AutoValue_SeatmapPlacementParameter extends SeatmapPlacementParameter {
  private final ServiceGroupElementKey serviceGroupKey;
  private final String characteristicId;
  private final String compartmentPropertyId;
  private final int consumerIndex;
  private final String carriage;
  private final String seat;
  private final String softReservationToken;

  $$$AutoValue_SeatmapPlacementParameter(
      ServiceGroupElementKey serviceGroupKey,
      String characteristicId,
      String compartmentPropertyId,
      int consumerIndex,
      String carriage,
      String seat,
      String softReservationToken) {
    // The key is checked before any field is set, so a null key fails at once with a
    // NullPointerException that names it; every other argument, null strings included, is stored
    // as given.
    if (serviceGroupKey == null) {
      throw new NullPointerException("Null serviceGroupKey");
    }
    this.serviceGroupKey = serviceGroupKey;
    this.characteristicId = characteristicId;
    this.compartmentPropertyId = compartmentPropertyId;
    this.consumerIndex = consumerIndex;
    this.carriage = carriage;
    this.seat = seat;
    this.softReservationToken = softReservationToken;
  }

  @Override
  public ServiceGroupElementKey serviceGroupKey() {
    return serviceGroupKey;
  }

  @Override
  public String characteristicId() {
    return characteristicId;
  }

  @Override
  public String compartmentPropertyId() {
    return compartmentPropertyId;
  }

  @Override
  public int consumerIndex() {
    return consumerIndex;
  }

  @Override
  public String carriage() {
    return carriage;
  }

  @Override
  public String seat() {
    return seat;
  }

  @Override
  public String softReservationToken() {
    return softReservationToken;
  }

  @Override
  public String toString() {
    return "SeatmapPlacementParameter{"
        + "serviceGroupKey=" + serviceGroupKey + ", "
        + "characteristicId=" + characteristicId + ", "
        + "compartmentPropertyId=" + compartmentPropertyId + ", "
        + "consumerIndex=" + consumerIndex + ", "
        + "carriage=" + carriage + ", "
        + "seat=" + seat + ", "
        + "softReservationToken=" + softReservationToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeatmapPlacementParameter) {
      SeatmapPlacementParameter that = (SeatmapPlacementParameter) o;
      // serviceGroupKey is dereferenced directly because the constructor forbids null, while each
      // string equals only null when it is null; the other object is read through its accessors,
      // so any SeatmapPlacementParameter with the same values is equal.
      return this.serviceGroupKey.equals(that.serviceGroupKey())
          && (this.characteristicId == null ? that.characteristicId() == null : this.characteristicId.equals(that.characteristicId()))
          && (this.compartmentPropertyId == null ? that.compartmentPropertyId() == null : this.compartmentPropertyId.equals(that.compartmentPropertyId()))
          && this.consumerIndex == that.consumerIndex()
          && (this.carriage == null ? that.carriage() == null : this.carriage.equals(that.carriage()))
          && (this.seat == null ? that.seat() == null : this.seat.equals(that.seat()))
          && (this.softReservationToken == null ? that.softReservationToken() == null : this.softReservationToken.equals(that.softReservationToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in declaration order: multiply by 1000003, then XOR in the field's
    // hash, using 0 for a null string and the raw int for consumerIndex. Starting from 1, the
    // first step gives 1000003 before the key's hash is mixed in. The fields used here must stay
    // in step with equals, so that equal values hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= serviceGroupKey.hashCode();
    h$ *= 1000003;
    h$ ^= (characteristicId == null) ? 0 : characteristicId.hashCode();
    h$ *= 1000003;
    h$ ^= (compartmentPropertyId == null) ? 0 : compartmentPropertyId.hashCode();
    h$ *= 1000003;
    h$ ^= consumerIndex;
    h$ *= 1000003;
    h$ ^= (carriage == null) ? 0 : carriage.hashCode();
    h$ *= 1000003;
    h$ ^= (seat == null) ? 0 : seat.hashCode();
    h$ *= 1000003;
    h$ ^= (softReservationToken == null) ? 0 : softReservationToken.hashCode();
    return h$;
  }

  static class Builder extends SeatmapPlacementParameter.Builder {
    private ServiceGroupElementKey serviceGroupKey;
    private String characteristicId;
    private String compartmentPropertyId;
    /**
     * The index is boxed so that an unset index stays null and build() can tell it apart from an
     * explicit 0.
     */
    private Integer consumerIndex;
    private String carriage;
    private String seat;
    private String softReservationToken;
    Builder() {
    }
    @Override
    public SeatmapPlacementParameter.Builder serviceGroupKey(ServiceGroupElementKey serviceGroupKey) {
      // A null key is refused here, when it is passed, and not later in build().
      if (serviceGroupKey == null) {
        throw new NullPointerException("Null serviceGroupKey");
      }
      this.serviceGroupKey = serviceGroupKey;
      return this;
    }
    @Override
    public SeatmapPlacementParameter.Builder characteristicId(String characteristicId) {
      this.characteristicId = characteristicId;
      return this;
    }
    @Override
    public SeatmapPlacementParameter.Builder compartmentPropertyId(String compartmentPropertyId) {
      this.compartmentPropertyId = compartmentPropertyId;
      return this;
    }
    @Override
    public SeatmapPlacementParameter.Builder consumerIndex(int consumerIndex) {
      this.consumerIndex = consumerIndex;
      return this;
    }
    @Override
    public SeatmapPlacementParameter.Builder carriage(String carriage) {
      this.carriage = carriage;
      return this;
    }
    @Override
    public SeatmapPlacementParameter.Builder seat(String seat) {
      this.seat = seat;
      return this;
    }
    @Override
    public SeatmapPlacementParameter.Builder softReservationToken(String softReservationToken) {
      this.softReservationToken = softReservationToken;
      return this;
    }
    @Override
    public SeatmapPlacementParameter build() {
      // Each unset required property adds its name with a leading space; with neither set the
      // message is "Missing required properties: serviceGroupKey consumerIndex". The optional
      // strings are never checked.
      String missing = "";
      if (this.serviceGroupKey == null) {
        missing += " serviceGroupKey";
      }
      if (this.consumerIndex == null) {
        missing += " consumerIndex";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // consumerIndex is unboxed in this call, which cannot fail because the check above has
      // already rejected null.
      return new AutoValue_SeatmapPlacementParameter(
          this.serviceGroupKey,
          this.characteristicId,
          this.compartmentPropertyId,
          this.consumerIndex,
          this.carriage,
          this.seat,
          this.softReservationToken);
    }
  }
}
