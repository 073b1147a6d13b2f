/*
 * Value class for seat-map placement settings that Android can carry in a Parcel. Fields are
 * stored in the superclass. Both writing (writeToParcel) and reading (CREATOR) go through the
 * PaperParcel helper class that bears the same name.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.ServiceGroupElementKey;

@PaperParcel
final class AutoValue_SeatmapPlacementParameter extends $AutoValue_SeatmapPlacementParameter {
  /**
   * Android finds this field by name when it rebuilds the object from a Parcel, so it must stay
   * public, static and named CREATOR.
   */
  public static final Parcelable.Creator<AutoValue_SeatmapPlacementParameter> CREATOR = PaperParcelAutoValue_SeatmapPlacementParameter.CREATOR;

  AutoValue_SeatmapPlacementParameter(
      ServiceGroupElementKey serviceGroupFilter,
      String walkingDistance,
      String placementIndicator,
      int placementSelected,
      String productCode,
      String productCodeActivation,
      String textCode) {
    super(serviceGroupFilter, walkingDistance, placementIndicator, placementSelected, productCode, productCodeActivation, textCode);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_SeatmapPlacementParameter.writeToParcel(this, dest, flags);
  }

  @Override public int describeContents() {
    // Zero means the parceled data contains no file descriptors.
    return 0;
  }
}
