/*
 * Value class for traditional placement settings (spot, block use and compartment type) that
 * Android can carry in a Parcel. Fields are stored in the superclass. Writing and reading both go
 * through the PaperParcel helper that bears the same name, so the two directions cannot drift
 * apart.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.ServiceGroupElementKey;

@PaperParcel
final class AutoValue_TraditionalPlacementParameter extends $AutoValue_TraditionalPlacementParameter {
  /**
   * Android looks up this exact public static field by name when it rebuilds the object, so the
   * name CREATOR must not change.
   */
  public static final Parcelable.Creator<AutoValue_TraditionalPlacementParameter> CREATOR = PaperParcelAutoValue_TraditionalPlacementParameter.CREATOR;

  AutoValue_TraditionalPlacementParameter(
      ServiceGroupElementKey serviceGroupFilter,
      String spotType,
      String blockUseType,
      String compartmentType,
      String productCode,
      String productCodeActivation,
      String textCode) {
    super(serviceGroupFilter, spotType, blockUseType, compartmentType, productCode, productCodeActivation, textCode);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Field order and encoding belong to the helper, and its CREATOR reads them back in the same
    // way.
    PaperParcelAutoValue_TraditionalPlacementParameter.writeToParcel(this, dest, flags);
  }

  @Override public int describeContents() {
    return 0;
  }
}
