/*
 * Writes AutoValue_SeatmapState to an Android Parcel and reads it back. Adapters for the nested
 * types are built up from element adapters: seats, then seat sets, then a map of string keys to
 * seat sets, plus a bi-map of integers to strings. writeToParcel writes six fields and CREATOR
 * reads them back in the same order, so the two sequences must stay in step. The class has no
 * instance state and cannot be instantiated.
 */
package se.sj.android.purchase.journey.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.parcels.adapters.ImmutableBiMapTypeAdapter;
import se.sj.android.parcels.adapters.ImmutableMapTypeAdapter;
import se.sj.android.parcels.adapters.ImmutableSetTypeAdapter;

final class PaperParcelAutoValue_SeatmapState {
  /**
   * Adapter for single seats, which the set and map adapters below reuse.
   */
  static final TypeAdapter<TransportSeats.Seat> TRANSPORT_SEATS__SEAT_PARCELABLE_ADAPTER = new ParcelableAdapter<>(TransportSeats.Seat.CREATOR);

  static final TypeAdapter<ImmutableSet<TransportSeats.Seat>> TRANSPORT_SEATS__SEAT_IMMUTABLE_SET_TYPE_ADAPTER = (TypeAdapter) new ImmutableSetTypeAdapter<TransportSeats.Seat>(TRANSPORT_SEATS__SEAT_PARCELABLE_ADAPTER);

  /**
   * Adapter for the map of string keys to seat sets, which is the type of availableSeats.
   */
  static final TypeAdapter<ImmutableMap<String, ImmutableSet<TransportSeats.Seat>>> STRING_TRANSPORT_SEATS__SEAT_IMMUTABLE_SET_IMMUTABLE_MAP_TYPE_ADAPTER = new ImmutableMapTypeAdapter<String, ImmutableSet<TransportSeats.Seat>>(StaticAdapters.STRING_ADAPTER, TRANSPORT_SEATS__SEAT_IMMUTABLE_SET_TYPE_ADAPTER);

  /**
   * Adapter for selectedSeats; elsewhere in this document its keys are traveller indexes and its
   * values are seat ids, and as a bi-map no seat id can map to two travellers.
   */
  static final TypeAdapter<ImmutableBiMap<Integer, String>> INTEGER_STRING_IMMUTABLE_BI_MAP_TYPE_ADAPTER = new ImmutableBiMapTypeAdapter<Integer, String>(Utils.nullSafeClone(StaticAdapters.INTEGER_ADAPTER), StaticAdapters.STRING_ADAPTER);

  static final TypeAdapter<TransportReservation> TRANSPORT_RESERVATION_PARCELABLE_ADAPTER = new ParcelableAdapter<TransportReservation>(null);

  static final Parcelable.Creator<AutoValue_SeatmapState> CREATOR = new Parcelable.Creator<AutoValue_SeatmapState>() {
    @Override
    public AutoValue_SeatmapState createFromParcel(Parcel source) {
      // Fields must be read in exactly the order writeToParcel writes them, because a parcel has
      // no field names and one misplaced read shifts every later field.
      ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats = STRING_TRANSPORT_SEATS__SEAT_IMMUTABLE_SET_IMMUTABLE_MAP_TYPE_ADAPTER.readFromParcel(source);
      String selectedCarriageId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      ImmutableBiMap<Integer, String> selectedSeats = INTEGER_STRING_IMMUTABLE_BI_MAP_TYPE_ADAPTER.readFromParcel(source);
      TransportReservation transportReservation = TRANSPORT_RESERVATION_PARCELABLE_ADAPTER.readFromParcel(source);
      String characteristicId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The error code is a primitive int written as-is, not through an adapter, so it is always
      // present and never null.
      int error = source.readInt();
      return new AutoValue_SeatmapState(availableSeats, selectedCarriageId, selectedSeats, transportReservation, characteristicId, error);
    }

    @Override
    public AutoValue_SeatmapState[] newArray(int size) {
      return new AutoValue_SeatmapState[size];
    }
  };

  /**
   * Only static members are used, so no instance is ever needed.
   */
  private PaperParcelAutoValue_SeatmapState() {
  }

  /**
   * The write order here (seats, carriage, selected seats, reservation, characteristic, error) is
   * the contract CREATOR depends on.
   */
  static void writeToParcel(AutoValue_SeatmapState value, Parcel dest, int flags) {
    STRING_TRANSPORT_SEATS__SEAT_IMMUTABLE_SET_IMMUTABLE_MAP_TYPE_ADAPTER.writeToParcel(value.availableSeats(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.selectedCarriageId(), dest, flags);
    INTEGER_STRING_IMMUTABLE_BI_MAP_TYPE_ADAPTER.writeToParcel(value.selectedSeats(), dest, flags);
    TRANSPORT_RESERVATION_PARCELABLE_ADAPTER.writeToParcel(value.transportReservation(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.characteristicId(), dest, flags);
    dest.writeInt(value.error());
  }
}
