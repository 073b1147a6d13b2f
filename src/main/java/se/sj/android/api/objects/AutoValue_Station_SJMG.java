/*
 * Makes the SJMG station value (an int id and a name) passable through an Android Parcel. CREATOR
 * and writeToParcel both hand off to PaperParcelAutoValue_Station_SJMG, so the layout written to
 * the parcel is decided there.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel final
class AutoValue_Station_SJMG extends $AutoValue_Station_SJMG {
    AutoValue_Station_SJMG(int id, String name) {super(id, name);}

    public static final Parcelable.Creator<AutoValue_Station_SJMG> CREATOR = PaperParcelAutoValue_Station_SJMG.CREATOR;

    @Override public int describeContents() {return 0;}

    @Override public void writeToParcel(Parcel dest, int flags) {PaperParcelAutoValue_Station_SJMG.writeToParcel(this, dest, flags);}
}
