/*
 * Makes the station remark value (a heading, a message and a list of trains) passable through an
 * Android Parcel. Reading and writing are both handed to PaperParcelAutoValue_StationRemark.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel final
class AutoValue_StationRemark extends $AutoValue_StationRemark {
    AutoValue_StationRemark(String heading, String message, List<String> trains) {super(heading, message, trains);}

    public static final Parcelable.Creator<AutoValue_StationRemark> CREATOR = PaperParcelAutoValue_StationRemark.CREATOR;

    @Override public int describeContents() {return 0;}

    @Override public void writeToParcel(Parcel dest, int flags) {PaperParcelAutoValue_StationRemark.writeToParcel(this, dest, flags);}
}
