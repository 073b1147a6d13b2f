/*
 * Parcelable wrapper around one type string for address distribution, handed to
 * $AutoValue_PaymentRule_AddressDistribution, with parceling done by
 * PaperParcelAutoValue_PaymentRule_AddressDistribution.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentRule_AddressDistribution extends $AutoValue_PaymentRule_AddressDistribution {
    public static final Parcelable.Creator<AutoValue_PaymentRule_AddressDistribution> CREATOR = PaperParcelAutoValue_PaymentRule_AddressDistribution.CREATOR;

    AutoValue_PaymentRule_AddressDistribution(
            String type) {
        super(type);
    }

    /**
     * Writing is delegated whole, so any change to the parcel layout belongs in the PaperParcel
     * class rather than here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentRule_AddressDistribution.writeToParcel(this, dest, flags); }

    @Override public int describeContents() { return 0; }
}
