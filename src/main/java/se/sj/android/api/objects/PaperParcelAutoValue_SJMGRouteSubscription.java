/*
 * Parcels an SJMGRouteSubscription of fourteen fields: identifiers and station data as strings, an
 * enabled flag, two LocalTime values and two optional string lists. CREATOR and writeToParcel walk
 * the same fixed sequence. Times go through the singleton LocalTimeTypeAdapter, and both lists go
 * through one shared STRING_LIST_ADAPTER.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalTime;
import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.Utils;

import se.sj.android.parcels.adapters.LocalTimeTypeAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelAutoValue_SJMGRouteSubscription {
  /**
   * One adapter serves both weekdays and trainNumbers, since both are lists of strings.
   */
  static final TypeAdapter<List<java.lang.String>> STRING_LIST_ADAPTER = new ListAdapter<>(STRING_ADAPTER);
  static final Parcelable.Creator<AutoValue_SJMGRouteSubscription> CREATOR = new Parcelable.Creator<AutoValue_SJMGRouteSubscription>() {
    @Override
    public AutoValue_SJMGRouteSubscription createFromParcel(Parcel source) {
      java.lang.String id = STRING_ADAPTER.readFromParcel(source);
      java.lang.String deviceID = STRING_ADAPTER.readFromParcel(source);
      java.lang.String deviceType = STRING_ADAPTER.readFromParcel(source);
      // The flag travels as an int: true writes 1 and reads back as 1 == 1, while any other int,
      // including 0, reads as false.
      boolean enabled = source.readInt() == 1;
      java.lang.String fromStationID = STRING_ADAPTER.readFromParcel(source);
      java.lang.String fromStationLocationCode = STRING_ADAPTER.readFromParcel(source);
      java.lang.String fromStationName = STRING_ADAPTER.readFromParcel(source);
      // fromTime sits between the from-station strings and the to-station strings, mirroring the
      // write order.
      LocalTime fromTime = LocalTimeTypeAdapter.INSTANCE.readFromParcel(source);
      java.lang.String toStationID = STRING_ADAPTER.readFromParcel(source);
      java.lang.String toStationLocationCode = STRING_ADAPTER.readFromParcel(source);
      java.lang.String toStationName = STRING_ADAPTER.readFromParcel(source);
      LocalTime toTime = LocalTimeTypeAdapter.INSTANCE.readFromParcel(source);
      // Each list is preceded by a presence marker from writeNullable, so a null weekdays or
      // trainNumbers list stays null.
      List<java.lang.String> weekdays = Utils.readNullable(source, STRING_LIST_ADAPTER);
      List<java.lang.String> trainNumbers = Utils.readNullable(source, STRING_LIST_ADAPTER);
      return new AutoValue_SJMGRouteSubscription(id, deviceID, deviceType, enabled, fromStationID, fromStationLocationCode, fromStationName, fromTime, toStationID, toStationLocationCode, toStationName, toTime, weekdays, trainNumbers);
    }

    @Override
    public AutoValue_SJMGRouteSubscription[] newArray(int size) {
      return new AutoValue_SJMGRouteSubscription[size];
    }
  };


  private PaperParcelAutoValue_SJMGRouteSubscription() {
  }

  /**
   * Moving any write, for example putting enabled after fromStationID, shifts every following read
   * and misaligns the rebuilt subscription.
   */
  static void writeToParcel(AutoValue_SJMGRouteSubscription value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.id(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.deviceID(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.deviceType(), dest, flags);
    dest.writeInt(value.enabled() ? 1 : 0);
    STRING_ADAPTER.writeToParcel(value.fromStationID(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.fromStationLocationCode(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.fromStationName(), dest, flags);
    LocalTimeTypeAdapter.INSTANCE.writeToParcel(value.fromTime(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.toStationID(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.toStationLocationCode(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.toStationName(), dest, flags);
    LocalTimeTypeAdapter.INSTANCE.writeToParcel(value.toTime(), dest, flags);
    Utils.writeNullable(value.weekdays(), dest, flags, STRING_LIST_ADAPTER);
    Utils.writeNullable(value.trainNumbers(), dest, flags, STRING_LIST_ADAPTER);
  }
}
