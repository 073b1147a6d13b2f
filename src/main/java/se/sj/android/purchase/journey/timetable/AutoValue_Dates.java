/*
 * Concrete, parcelable form of the date collection. The constructor passes the immutable list to
 * the parent class, and both writing and reading a parcel go through the companion PaperParcel
 * class.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;

import java.time.LocalDate;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_Dates extends $AutoValue_Dates {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_Dates> CREATOR = PaperParcelAutoValue_Dates.CREATOR;

    AutoValue_Dates(
            ImmutableList<LocalDate> dates) {
        super(dates);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_Dates.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects, such as file descriptors.
        return 0;
    }

}
