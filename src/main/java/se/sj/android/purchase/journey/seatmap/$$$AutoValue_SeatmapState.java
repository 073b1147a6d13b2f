package se.sj.android.purchase.journey.seatmap;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import java.util.Map;

import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;

abstract class $$$AutoValue_SeatmapState extends SeatmapState {

  @Nullable
  private final ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats;
  @Nullable
  private final String selectedCarriageId;
  @Nullable
  private final ImmutableBiMap<Integer, String> selectedSeats;
  @Nullable
  private final TransportReservation transportReservation;
  @Nullable
  private final String characteristicId;
  private final int error;

  $$$AutoValue_SeatmapState(
      @Nullable ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats,
      @Nullable String selectedCarriageId,
      @Nullable ImmutableBiMap<Integer, String> selectedSeats,
      @Nullable TransportReservation transportReservation,
      @Nullable String characteristicId,
      int error) {
    this.availableSeats = availableSeats;
    this.selectedCarriageId = selectedCarriageId;
    this.selectedSeats = selectedSeats;
    this.transportReservation = transportReservation;
    this.characteristicId = characteristicId;
    this.error = error;
  }

  @Nullable
  @Override
  public ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats() {
    return availableSeats;
  }

  @Nullable
  @Override
  public String selectedCarriageId() {
    return selectedCarriageId;
  }

  @Nullable
  @Override
  public ImmutableBiMap<Integer, String> selectedSeats() {
    return selectedSeats;
  }

  @Nullable
  @Override
  public TransportReservation transportReservation() {
    return transportReservation;
  }

  @Nullable
  @Override
  public String characteristicId() {
    return characteristicId;
  }

  @Override
  public int error() {
    return error;
  }

  @Override
  public String toString() {
    return "SeatmapState{"
        + "availableSeats=" + availableSeats + ", "
        + "selectedCarriageId=" + selectedCarriageId + ", "
        + "selectedSeats=" + selectedSeats + ", "
        + "transportReservation=" + transportReservation + ", "
        + "characteristicId=" + characteristicId + ", "
        + "error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeatmapState) {
      SeatmapState that = (SeatmapState) o;
      return (this.availableSeats == null ? that.availableSeats() == null : this.availableSeats.equals(that.availableSeats()))
          && (this.selectedCarriageId == null ? that.selectedCarriageId() == null : this.selectedCarriageId.equals(that.selectedCarriageId()))
          && (this.selectedSeats == null ? that.selectedSeats() == null : this.selectedSeats.equals(that.selectedSeats()))
          && (this.transportReservation == null ? that.transportReservation() == null : this.transportReservation.equals(that.transportReservation()))
          && (this.characteristicId == null ? that.characteristicId() == null : this.characteristicId.equals(that.characteristicId()))
          && this.error == that.error();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (availableSeats == null) ? 0 : availableSeats.hashCode();
    h$ *= 1000003;
    h$ ^= (selectedCarriageId == null) ? 0 : selectedCarriageId.hashCode();
    h$ *= 1000003;
    h$ ^= (selectedSeats == null) ? 0 : selectedSeats.hashCode();
    h$ *= 1000003;
    h$ ^= (transportReservation == null) ? 0 : transportReservation.hashCode();
    h$ *= 1000003;
    h$ ^= (characteristicId == null) ? 0 : characteristicId.hashCode();
    h$ *= 1000003;
    h$ ^= error;
    return h$;
  }

  @Override
  public SeatmapState.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends SeatmapState.Builder {
    private ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats;
    private String selectedCarriageId;
    private ImmutableBiMap<Integer, String> selectedSeats;
    private TransportReservation transportReservation;
    private String characteristicId;
    private Integer error;

    Builder() {
    }

    private Builder(SeatmapState source) {
      this.availableSeats = source.availableSeats();
      this.selectedCarriageId = source.selectedCarriageId();
      this.selectedSeats = source.selectedSeats();
      this.transportReservation = source.transportReservation();
      this.characteristicId = source.characteristicId();
      this.error = source.error();
    }

    @Override
    public SeatmapState.Builder availableSeats(@Nullable Map<String, ImmutableSet<TransportSeats.Seat>> availableSeats) {
      this.availableSeats = (availableSeats == null ? null : ImmutableMap.copyOf(availableSeats));
      return this;
    }

    @Override
    public SeatmapState.Builder selectedCarriageId(@Nullable String selectedCarriageId) {
      this.selectedCarriageId = selectedCarriageId;
      return this;
    }

    @Override
    public SeatmapState.Builder selectedSeats(@Nullable Map<Integer, String> selectedSeats) {
      this.selectedSeats = (selectedSeats == null ? null : ImmutableBiMap.copyOf(selectedSeats));
      return this;
    }

    @Override
    public SeatmapState.Builder transportReservation(@Nullable TransportReservation transportReservation) {
      this.transportReservation = transportReservation;
      return this;
    }

    @Override
    public SeatmapState.Builder characteristicId(@Nullable String characteristicId) {
      this.characteristicId = characteristicId;
      return this;
    }

    @Override
    public SeatmapState.Builder error(int error) {
      this.error = error;
      return this;
    }

    @Override
    public SeatmapState build() {
      String missing = "";
      if (this.error == null) {
        missing += " error";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SeatmapState(
          this.availableSeats,
          this.selectedCarriageId,
          this.selectedSeats,
          this.transportReservation,
          this.characteristicId,
          this.error);
    }
  }

}
