/*
 * Value for a seat-map placement that passes its seven properties straight to its superclass and
 * adds one copy-with method for compartmentPropertyId.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.objects.ServiceGroupElementKey;

abstract class $$AutoValue_SeatmapPlacementParameter extends $$$AutoValue_SeatmapPlacementParameter {

  $$AutoValue_SeatmapPlacementParameter(
      ServiceGroupElementKey serviceGroupKey,
      String characteristicId,
      String compartmentPropertyId,
      int consumerIndex,
      String carriage,
      String seat,
      String softReservationToken) {
    super(
        serviceGroupKey,
        characteristicId,
        compartmentPropertyId,
        consumerIndex,
        carriage,
        seat,
        softReservationToken);
  }

  /**
   * Returns a new AutoValue_SeatmapPlacementParameter that reuses every other property through
   * this object's accessors and substitutes only compartmentPropertyId; this object is left
   * unchanged.
   */
  @Override
  public final SeatmapPlacementParameter withCompartmentPropertyId(String compartmentPropertyId) {
    return new AutoValue_SeatmapPlacementParameter(
        serviceGroupKey(),
        characteristicId(),
        compartmentPropertyId,
        consumerIndex(),
        carriage(),
        seat(),
        softReservationToken());
  }
}
