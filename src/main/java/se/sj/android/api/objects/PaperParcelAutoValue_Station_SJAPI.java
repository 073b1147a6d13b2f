/*
 * Parcels AutoValue_Station_SJAPI, which carries no values: writeToParcel writes nothing, and
 * CREATOR reads nothing and returns a fresh instance each time.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelAutoValue_Station_SJAPI {

  static final Parcelable.Creator<AutoValue_Station_SJAPI> CREATOR
      = new Parcelable.Creator<AutoValue_Station_SJAPI>() {

    @Override
    public AutoValue_Station_SJAPI createFromParcel(Parcel in) {
      // No bytes are consumed here, which matches the empty writeToParcel below.
      return new AutoValue_Station_SJAPI();
    }

    @Override
    public AutoValue_Station_SJAPI[] newArray(int size) {
      return new AutoValue_Station_SJAPI[size];
    }
  };

  private PaperParcelAutoValue_Station_SJAPI() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AutoValue_Station_SJAPI value, Parcel dest, int flags) {
  }
}
