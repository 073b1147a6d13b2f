/*
 * Adds the three copy-with methods for SeatmapState on top of the base class. Each one builds a
 * fresh AutoValue_SeatmapState from the current accessors, swapping in only the one given value,
 * so the receiver stays unchanged. The methods are final, so subclasses cannot change this.
 */
package se.sj.android.purchase.journey.seatmap;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;

abstract class $$AutoValue_SeatmapState extends $$$AutoValue_SeatmapState {

  $$AutoValue_SeatmapState(
      ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats,
      String selectedCarriageId,
      ImmutableBiMap<Integer, String> selectedSeats,
      TransportReservation transportReservation,
      String characteristicId,
      int error) {
    super(availableSeats, selectedCarriageId, selectedSeats, transportReservation, characteristicId, error);
  }

  @Override
  public final AutoValue_SeatmapState withCharacteristicId(String characteristicId) {
    // characteristicId has no null check here, so passing null yields a state with that property
    // cleared.
    return new AutoValue_SeatmapState(availableSeats(), selectedCarriageId(), selectedSeats(), transportReservation(), characteristicId, error());
  }

  @Override
  public final AutoValue_SeatmapState withTransportReservation(TransportReservation transportReservation) {
    return new AutoValue_SeatmapState(availableSeats(), selectedCarriageId(), selectedSeats(), transportReservation, characteristicId(), error());
  }

  @Override
  public final AutoValue_SeatmapState withError(int error) {
    // Unlike the Builder, this path needs no required-property check because error is passed
    // directly as an int.
    return new AutoValue_SeatmapState(availableSeats(), selectedCarriageId(), selectedSeats(), transportReservation(), characteristicId(), error);
  }
}
