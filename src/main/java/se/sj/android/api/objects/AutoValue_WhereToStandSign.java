/*
 * Makes the sign value (a display name and a LatLng position) passable through an Android Parcel.
 * CREATOR and writeToParcel are both handed to PaperParcelAutoValue_WhereToStandSign, and
 * describeContents reports 0.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import paperparcel.PaperParcel;

@PaperParcel final
class AutoValue_WhereToStandSign extends $AutoValue_WhereToStandSign {
    AutoValue_WhereToStandSign(String displayName, LatLng position) {super(displayName, position);}

    public static final Parcelable.Creator<AutoValue_WhereToStandSign> CREATOR = PaperParcelAutoValue_WhereToStandSign.CREATOR;

    @Override public int describeContents() {return 0;}

    @Override public void writeToParcel(Parcel dest, int flags) {PaperParcelAutoValue_WhereToStandSign.writeToParcel(this, dest, flags);}
}
