/*
 * Makes the SJAPI station value passable through an Android Parcel, with CREATOR and writeToParcel
 * both handed to PaperParcelAutoValue_Station_SJAPI; describeContents reports 0, meaning no file
 * descriptors.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel final
class AutoValue_Station_SJAPI extends $AutoValue_Station_SJAPI {
    public static final Parcelable.Creator<AutoValue_Station_SJAPI> CREATOR = PaperParcelAutoValue_Station_SJAPI.CREATOR;

    @Override public int describeContents() {return 0;}

    @Override public void writeToParcel(Parcel dest, int flags) {PaperParcelAutoValue_Station_SJAPI.writeToParcel(this, dest, flags);}
}
