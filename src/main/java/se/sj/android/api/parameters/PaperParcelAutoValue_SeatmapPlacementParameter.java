/*
 * Turns a seatmap placement value into Android Parcel data and back. writeToParcel puts the seven
 * properties into the parcel one after another, and CREATOR's createFromParcel reads them back in
 * the same sequence and passes them to the value's constructor. A Parcel holds no field names, so
 * the two methods must keep exactly the same order and types. Adding, removing or reordering a
 * property in one without the other shifts every later read.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.api.objects.ServiceGroupElementKey;

final class PaperParcelAutoValue_SeatmapPlacementParameter {
  /**
   * One adapter for the nested service group key, holding no per-call state, is shared by every
   * write and every read.
   */
  static final TypeAdapter<ServiceGroupElementKey> SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AutoValue_SeatmapPlacementParameter> CREATOR = new Parcelable.Creator<AutoValue_SeatmapPlacementParameter>() {
    @Override
    @SuppressWarnings("all")
    public AutoValue_SeatmapPlacementParameter createFromParcel(Parcel source) {
      ServiceGroupElementKey serviceGroupKey = SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER.readFromParcel(source);
      String characteristicId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String compartmentPropertyId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // consumerIndex is a primitive int written with writeInt, so it carries no null marker and
      // must be read with readInt at exactly this position in the sequence.
      int consumerIndex = source.readInt();
      String carriage = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String seat = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String softReservationToken = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_SeatmapPlacementParameter(serviceGroupKey, characteristicId, compartmentPropertyId, consumerIndex, carriage, seat, softReservationToken);
    }

    @Override
    public AutoValue_SeatmapPlacementParameter[] newArray(int size) {
      return new AutoValue_SeatmapPlacementParameter[size];
    }
  };

  private PaperParcelAutoValue_SeatmapPlacementParameter() {}

  @SuppressWarnings("all")
  static void writeToParcel(AutoValue_SeatmapPlacementParameter value, Parcel dest, int flags) {
    SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER.writeToParcel(value.serviceGroupKey(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.characteristicId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.compartmentPropertyId(), dest, flags);
    dest.writeInt(value.consumerIndex());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.carriage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.seat(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.softReservationToken(), dest, flags);
  }
}
