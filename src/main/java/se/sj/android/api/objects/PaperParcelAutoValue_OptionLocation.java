/*
 * Writes an OptionLocation's four strings into an Android Parcel and rebuilds one from it. CREATOR
 * reads id, shortName, name and longName in exactly the order writeToParcel writes them, because a
 * Parcel carries no field names.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelAutoValue_OptionLocation {
  static final Parcelable.Creator<AutoValue_OptionLocation> CREATOR = new Parcelable.Creator<AutoValue_OptionLocation>() {
    @Override
    public AutoValue_OptionLocation createFromParcel(Parcel source) {
      // Every field is a string, so reading in any order other than writeToParcel's would swap
      // values silently instead of failing.
      java.lang.String id = STRING_ADAPTER.readFromParcel(source);
      java.lang.String shortName = STRING_ADAPTER.readFromParcel(source);
      java.lang.String name = STRING_ADAPTER.readFromParcel(source);
      java.lang.String longName = STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_OptionLocation(id, shortName, name, longName);
    }

    @Override
    public AutoValue_OptionLocation[] newArray(int size) {
      return new AutoValue_OptionLocation[size];
    }
  };


  /**
   * The constructor is private so the class serves only as a holder of static members.
   */
  private PaperParcelAutoValue_OptionLocation() {
  }

  static void writeToParcel(AutoValue_OptionLocation value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getShortName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getLongName(), dest, flags);
  }
}
