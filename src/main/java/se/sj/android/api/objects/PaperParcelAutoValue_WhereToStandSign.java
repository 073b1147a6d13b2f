/*
 * Parcels AutoValue_WhereToStandSign as its letter string followed by its map location. The letter
 * goes through the string adapter and the coordinate through a LatLngTypeAdapter, and CREATOR
 * reads the two values back in the order writeToParcel writes them.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import paperparcel.TypeAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.parcels.adapters.LatLngTypeAdapter;

final class PaperParcelAutoValue_WhereToStandSign {

  /**
   * One LatLngTypeAdapter instance, shared by the read and write paths for the location field.
   */
  static final TypeAdapter<LatLng> LAT_LNG_TYPE_ADAPTER = new LatLngTypeAdapter();

  static final Parcelable.Creator<AutoValue_WhereToStandSign> CREATOR
      = new Parcelable.Creator<AutoValue_WhereToStandSign>() {

    @Override
    public AutoValue_WhereToStandSign createFromParcel(Parcel in) {
      String letter = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // Read after the letter, matching the write order in writeToParcel.
      LatLng location = LAT_LNG_TYPE_ADAPTER.readFromParcel(in);
      return new AutoValue_WhereToStandSign(
          letter,
          location);
    }

    @Override
    public AutoValue_WhereToStandSign[] newArray(int size) {
      return new AutoValue_WhereToStandSign[size];
    }
  };

  private PaperParcelAutoValue_WhereToStandSign() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AutoValue_WhereToStandSign value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.letter(), dest, flags);
    LAT_LNG_TYPE_ADAPTER.writeToParcel(value.location(), dest, flags);
  }
}
