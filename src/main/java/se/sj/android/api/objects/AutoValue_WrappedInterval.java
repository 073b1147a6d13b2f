/*
 * Immutable interval made of a start date and time and an end date and time, which Android can
 * parcel. The constructor passes all four values to the superclass. CREATOR and writeToParcel both
 * defer to PaperParcelAutoValue_WrappedInterval, so reading and writing share one field order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;
import java.time.LocalTime;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_WrappedInterval extends $AutoValue_WrappedInterval {
    public static final Parcelable.Creator<AutoValue_WrappedInterval> CREATOR = PaperParcelAutoValue_WrappedInterval.CREATOR;

    AutoValue_WrappedInterval(
            final LocalDate date,
            final LocalTime fromTime,
            final LocalDate toDate,
            final LocalTime toTime) {
        super(date, fromTime, toDate, toTime);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        PaperParcelAutoValue_WrappedInterval.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
