/*
 * Parcelable value for a payment outcome: a success flag, a payment result token and an error
 * message, passed to $AutoValue_PaymentResultInfo, with parcel writing and reading both going
 * through PaperParcelAutoValue_PaymentResultInfo.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentResultInfo extends $AutoValue_PaymentResultInfo {
    /**
     * Android rebuilds instances through this static field, and it comes from the same PaperParcel
     * class that writeToParcel calls, so the parcel format is defined in one place.
     */
    public static final Parcelable.Creator<AutoValue_PaymentResultInfo> CREATOR = PaperParcelAutoValue_PaymentResultInfo.CREATOR;

    AutoValue_PaymentResultInfo(
            boolean success,
            String paymentResultToken,
            String errorMessage) {
        super(success, paymentResultToken, errorMessage);
    }

    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentResultInfo.writeToParcel(this, dest, flags); }

    @Override public int describeContents() { return 0; }
}
