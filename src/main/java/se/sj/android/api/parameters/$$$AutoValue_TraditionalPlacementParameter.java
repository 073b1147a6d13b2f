/*
 * Holds one placement request that names its seat by orientation and placement, or by seat and
 * carriage, as a fixed set of values. The Builder collects the values and build() passes them to
 * the AutoValue_TraditionalPlacementParameter constructor. serviceGroupKey is the only required
 * value; the six strings are all optional, and null is treated as a value of its own in equality,
 * hashing and toString.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.objects.ServiceGroupElementKey;

abstract class $$$AutoValue_TraditionalPlacementParameter extends TraditionalPlacementParameter {
  private final ServiceGroupElementKey serviceGroupKey;
  private final String characteristicId;
  private final String compartmentPropertyId;
  private final String orientationId;
  private final String placement;
  private final String seat;
  private final String carriage;

  $$$AutoValue_TraditionalPlacementParameter(
      ServiceGroupElementKey serviceGroupKey,
      String characteristicId,
      String compartmentPropertyId,
      String orientationId,
      String placement,
      String seat,
      String carriage) {
    // The null check comes before the first assignment, so a missing key fails with a
    // NullPointerException that names it, and no partly built object is left behind.
    if (serviceGroupKey == null) {
      throw new NullPointerException("Null serviceGroupKey");
    }
    this.serviceGroupKey = serviceGroupKey;
    this.characteristicId = characteristicId;
    this.compartmentPropertyId = compartmentPropertyId;
    this.orientationId = orientationId;
    this.placement = placement;
    this.seat = seat;
    this.carriage = carriage;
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
  public String orientationId() {
    return orientationId;
  }

  @Override
  public String placement() {
    return placement;
  }

  @Override
  public String seat() {
    return seat;
  }

  @Override
  public String carriage() {
    return carriage;
  }

  @Override
  public String toString() {
    return "TraditionalPlacementParameter{"
        + "serviceGroupKey=" + serviceGroupKey + ", "
        + "characteristicId=" + characteristicId + ", "
        + "compartmentPropertyId=" + compartmentPropertyId + ", "
        + "orientationId=" + orientationId + ", "
        + "placement=" + placement + ", "
        + "seat=" + seat + ", "
        + "carriage=" + carriage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TraditionalPlacementParameter) {
      TraditionalPlacementParameter that = (TraditionalPlacementParameter) o;
      // Equality matches any TraditionalPlacementParameter through its accessors. The key is
      // compared directly, since it can never be null, and each string is compared null-safely, so
      // two objects that both lack a seat still count as equal.
      return this.serviceGroupKey.equals(that.serviceGroupKey())
          && (this.characteristicId == null ? that.characteristicId() == null : this.characteristicId.equals(that.characteristicId()))
          && (this.compartmentPropertyId == null ? that.compartmentPropertyId() == null : this.compartmentPropertyId.equals(that.compartmentPropertyId()))
          && (this.orientationId == null ? that.orientationId() == null : this.orientationId.equals(that.orientationId()))
          && (this.placement == null ? that.placement() == null : this.placement.equals(that.placement()))
          && (this.seat == null ? that.seat() == null : this.seat.equals(that.seat()))
          && (this.carriage == null ? that.carriage() == null : this.carriage.equals(that.carriage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The same multiply-by-1000003-then-XOR fold is used, over the fields in declaration order,
    // with 0 standing in for each null string. An object whose strings are all null hashes to
    // (1000003 × (1000003 ^ keyHash)) after the next step, then keeps multiplying.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= serviceGroupKey.hashCode();
    h$ *= 1000003;
    h$ ^= (characteristicId == null) ? 0 : characteristicId.hashCode();
    h$ *= 1000003;
    h$ ^= (compartmentPropertyId == null) ? 0 : compartmentPropertyId.hashCode();
    h$ *= 1000003;
    h$ ^= (orientationId == null) ? 0 : orientationId.hashCode();
    h$ *= 1000003;
    h$ ^= (placement == null) ? 0 : placement.hashCode();
    h$ *= 1000003;
    h$ ^= (seat == null) ? 0 : seat.hashCode();
    h$ *= 1000003;
    h$ ^= (carriage == null) ? 0 : carriage.hashCode();
    return h$;
  }

  static class Builder extends TraditionalPlacementParameter.Builder {
    private ServiceGroupElementKey serviceGroupKey;
    private String characteristicId;
    private String compartmentPropertyId;
    private String orientationId;
    private String placement;
    private String seat;
    private String carriage;
    Builder() {
    }
    @Override
    public TraditionalPlacementParameter.Builder serviceGroupKey(ServiceGroupElementKey serviceGroupKey) {
      // A null key is rejected when it is set, so the only way build() sees a null key is if the
      // setter was never called.
      if (serviceGroupKey == null) {
        throw new NullPointerException("Null serviceGroupKey");
      }
      this.serviceGroupKey = serviceGroupKey;
      return this;
    }
    @Override
    public TraditionalPlacementParameter.Builder characteristicId(String characteristicId) {
      this.characteristicId = characteristicId;
      return this;
    }
    @Override
    public TraditionalPlacementParameter.Builder compartmentPropertyId(String compartmentPropertyId) {
      this.compartmentPropertyId = compartmentPropertyId;
      return this;
    }
    @Override
    public TraditionalPlacementParameter.Builder orientationId(String orientationId) {
      this.orientationId = orientationId;
      return this;
    }
    @Override
    public TraditionalPlacementParameter.Builder placement(String placement) {
      this.placement = placement;
      return this;
    }
    @Override
    public TraditionalPlacementParameter.Builder seat(String seat) {
      this.seat = seat;
      return this;
    }
    @Override
    public TraditionalPlacementParameter.Builder carriage(String carriage) {
      this.carriage = carriage;
      return this;
    }
    @Override
    public TraditionalPlacementParameter build() {
      // Only serviceGroupKey is checked, so build() succeeds with every string unset and gives an
      // object whose six strings are null.
      String missing = "";
      if (this.serviceGroupKey == null) {
        missing += " serviceGroupKey";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed in the constructor's parameter order; seat comes before carriage here,
      // the reverse of the seat map request type.
      return new AutoValue_TraditionalPlacementParameter(
          this.serviceGroupKey,
          this.characteristicId,
          this.compartmentPropertyId,
          this.orientationId,
          this.placement,
          this.seat,
          this.carriage);
    }
  }
}
