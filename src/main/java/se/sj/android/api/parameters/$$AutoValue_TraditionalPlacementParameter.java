/*
 * Value for a traditional placement whose constructor hands all seven properties to its
 * superclass. It offers six copy-with methods, one each for placement, carriage, seat,
 * characteristicId, orientationId and compartmentPropertyId. Each method builds a fresh
 * AutoValue_TraditionalPlacementParameter from this object's accessors and does not change this
 * one, so a chain such as withSeat(...).withCarriage(...) yields a new object per call.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.objects.ServiceGroupElementKey;

abstract class $$AutoValue_TraditionalPlacementParameter extends $$$AutoValue_TraditionalPlacementParameter {

  $$AutoValue_TraditionalPlacementParameter(
      ServiceGroupElementKey serviceGroupKey,
      String characteristicId,
      String compartmentPropertyId,
      String orientationId,
      String placement,
      String seat,
      String carriage) {
    // Every with-method below has to repeat this parameter order, in which seat comes before
    // carriage.
    super(
        serviceGroupKey,
        characteristicId,
        compartmentPropertyId,
        orientationId,
        placement,
        seat,
        carriage);
  }

  @Override
  public final TraditionalPlacementParameter withPlacement(String placement) {
    return new AutoValue_TraditionalPlacementParameter(
        serviceGroupKey(),
        characteristicId(),
        compartmentPropertyId(),
        orientationId(),
        placement,
        seat(),
        carriage());
  }

  /**
   * carriage goes in the last position and seat() in the one before it. Every property except
   * serviceGroupKey is a String, so swapping a pair would compile without complaint.
   */
  @Override
  public final TraditionalPlacementParameter withCarriage(String carriage) {
    return new AutoValue_TraditionalPlacementParameter(
        serviceGroupKey(),
        characteristicId(),
        compartmentPropertyId(),
        orientationId(),
        placement(),
        seat(),
        carriage);
  }

  @Override
  public final TraditionalPlacementParameter withSeat(String seat) {
    return new AutoValue_TraditionalPlacementParameter(
        serviceGroupKey(),
        characteristicId(),
        compartmentPropertyId(),
        orientationId(),
        placement(),
        seat,
        carriage());
  }

  @Override
  public final TraditionalPlacementParameter withCharacteristicId(String characteristicId) {
    return new AutoValue_TraditionalPlacementParameter(
        serviceGroupKey(),
        characteristicId,
        compartmentPropertyId(),
        orientationId(),
        placement(),
        seat(),
        carriage());
  }

  @Override
  public final TraditionalPlacementParameter withOrientationId(String orientationId) {
    return new AutoValue_TraditionalPlacementParameter(
        serviceGroupKey(),
        characteristicId(),
        compartmentPropertyId(),
        orientationId,
        placement(),
        seat(),
        carriage());
  }

  @Override
  public final TraditionalPlacementParameter withCompartmentPropertyId(String compartmentPropertyId) {
    return new AutoValue_TraditionalPlacementParameter(
        serviceGroupKey(),
        characteristicId(),
        compartmentPropertyId,
        orientationId(),
        placement(),
        seat(),
        carriage());
  }
}
