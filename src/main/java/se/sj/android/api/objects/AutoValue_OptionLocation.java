/*
 * Parcelable value for a location option with id, type, code and name strings. The constructor
 * passes the four strings to the superclass, and parceling in both directions is handed to
 * PaperParcelAutoValue_OptionLocation.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
@SuppressWarnings("all")
final class AutoValue_OptionLocation extends $AutoValue_OptionLocation {

  /**
   * Android looks for a static field named CREATOR to rebuild instances from a Parcel, and this
   * one reuses the companion class's creator.
   */
  public static final Parcelable.Creator<AutoValue_OptionLocation> CREATOR = PaperParcelAutoValue_OptionLocation.CREATOR;

  AutoValue_OptionLocation(
      String id,
      String type,
      String code,
      String name) {
    super(
        id,
        type,
        code,
        name);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_OptionLocation.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    // Returning 0 reports that the parcel holds no file descriptors.
    return 0;
  }

}
