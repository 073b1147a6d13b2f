/*
 * Makes route subscriptions parcelable on Android by handing both parcel reading and writing to
 * the PaperParcel helper class; this class itself only forwards its fourteen constructor values to
 * the superclass.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;
import java.time.LocalTime;
import java.util.List;
import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_SJMGRouteSubscription extends $AutoValue_SJMGRouteSubscription {
  /**
   * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<AutoValue_SJMGRouteSubscription> CREATOR = PaperParcelAutoValue_SJMGRouteSubscription.CREATOR;

  AutoValue_SJMGRouteSubscription(
      String id,
      String deviceID,
      String deviceType,
      boolean enabled,
      String fromStationID,
      String fromStationLocationCode,
      String fromStationName,
      LocalTime fromTime,
      String toStationID,
      String toStationLocationCode,
      String toStationName,
      LocalTime toTime,
      List<String> weekdays,
      List<String> trainNumbers) {
    super(id, deviceID, deviceType, enabled, fromStationID, fromStationLocationCode, fromStationName, fromTime, toStationID, toStationLocationCode, toStationName, toTime, weekdays, trainNumbers);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_SJMGRouteSubscription.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
