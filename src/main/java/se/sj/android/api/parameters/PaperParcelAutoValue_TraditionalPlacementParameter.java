/*
 * Converts a traditional placement value to and from an Android Parcel. writeToParcel appends the
 * seven properties in a fixed sequence, and CREATOR's createFromParcel reads them back in that
 * same sequence before calling the value's constructor. Because parcel data is positional, both
 * methods must change together. Seat comes before carriage here, matching the constructor's
 * argument order.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.api.objects.ServiceGroupElementKey;

final class PaperParcelAutoValue_TraditionalPlacementParameter {
  /**
   * One adapter instance, holding no per-call state, serves every read and write of the service
   * group key.
   */
  static final TypeAdapter<ServiceGroupElementKey> SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AutoValue_TraditionalPlacementParameter> CREATOR = new Parcelable.Creator<AutoValue_TraditionalPlacementParameter>() {
    @Override
    @SuppressWarnings("all")
    public AutoValue_TraditionalPlacementParameter createFromParcel(Parcel source) {
      ServiceGroupElementKey serviceGroupKey = SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER.readFromParcel(source);
      // Every remaining property is a String read through the same string adapter, so a type check
      // cannot catch a mix-up; only the order tells characteristicId, compartmentPropertyId,
      // orientationId, placement, seat and carriage apart.
      String characteristicId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String compartmentPropertyId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String orientationId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String placement = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String seat = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String carriage = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_TraditionalPlacementParameter(serviceGroupKey, characteristicId, compartmentPropertyId, orientationId, placement, seat, carriage);
    }

    @Override
    public AutoValue_TraditionalPlacementParameter[] newArray(int size) {
      return new AutoValue_TraditionalPlacementParameter[size];
    }
  };

  private PaperParcelAutoValue_TraditionalPlacementParameter() {}

  @SuppressWarnings("all")
  static void writeToParcel(AutoValue_TraditionalPlacementParameter value, Parcel dest, int flags) {
    SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER.writeToParcel(value.serviceGroupKey(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.characteristicId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.compartmentPropertyId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.orientationId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.placement(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.seat(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.carriage(), dest, flags);
  }
}
