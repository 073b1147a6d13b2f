/*
 * Parcels AutoValue_Station_SJMG as an int id followed by a string location code, and CREATOR
 * reads them in the same order that writeToParcel writes them.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_Station_SJMG {

  static final Parcelable.Creator<AutoValue_Station_SJMG> CREATOR
      = new Parcelable.Creator<AutoValue_Station_SJMG>() {

    @Override
    public AutoValue_Station_SJMG createFromParcel(Parcel in) {
      // The id is read first as a raw int because writeToParcel writes it first with writeInt;
      // swapping the order would misread both fields.
      int id = in.readInt();
      String locationCode = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new AutoValue_Station_SJMG(
          id,
          locationCode);
    }

    @Override
    public AutoValue_Station_SJMG[] newArray(int size) {
      return new AutoValue_Station_SJMG[size];
    }
  };

  private PaperParcelAutoValue_Station_SJMG() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AutoValue_Station_SJMG value, Parcel dest, int flags) {
    dest.writeInt(value.id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.locationCode(), dest, flags);
  }
}
