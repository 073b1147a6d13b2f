/*
 * Parcelable value pairing a Traveller with a name; the constructor stores both through the
 * superclass, and Parcel reading and writing go through PaperParcelAutoValue_TravellerItem.
 */
package se.sj.android.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
 final class AutoValue_TravellerItem extends $AutoValue_TravellerItem {

    public static final Parcelable.Creator<AutoValue_TravellerItem> CREATOR = PaperParcelAutoValue_TravellerItem.CREATOR;

    AutoValue_TravellerItem(
        Traveller traveller,
        String name) {
        super(traveller, name);
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        PaperParcelAutoValue_TravellerItem.writeToParcel(this, out, flags);
    }

    @Override public int describeContents() {
        return 0;
    }

}
