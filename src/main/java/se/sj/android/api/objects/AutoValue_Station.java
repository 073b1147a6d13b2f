/*
 * Concrete Station value type with Android Parcelable support. The constructor passes every field
 * to the $AutoValue_Station superclass. Both parceling directions go through the
 * PaperParcel-generated PaperParcelAutoValue_Station class: it supplies CREATOR for reading and
 * writeToParcel for writing.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;
import com.melsanor.apputils.common.collect.ImmutableList;
import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_Station extends $AutoValue_Station {
  /**
   * Android looks up this public static CREATOR to rebuild the object. It reuses the generated
   * reader, so the read order matches writeToParcel.
   */
  public static final Parcelable.Creator<AutoValue_Station> CREATOR = PaperParcelAutoValue_Station.CREATOR;

  AutoValue_Station(
      String sjApiId,
      String name,
      String producerSpecificId,
      String producerId,
      String countryCode,
      String locationCategory,
      ImmutableList<String> synonyms,
      boolean isPopular,
      int sortIndex,
      LatLng location,
      SJMG sjmg,
      SJAPI sjapi) {
    super(sjApiId, name, producerSpecificId, producerId, countryCode, locationCategory, synonyms, isPopular, sortIndex, location, sjmg, sjapi);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_Station.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }
}
