/*
 * Parcelable header-and-body text pair for a consumer rule, passed to
 * $AutoValue_PaymentRule_ConsumerRule, with PaperParcelAutoValue_PaymentRule_ConsumerRule writing
 * and creating parcels.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentRule_ConsumerRule extends $AutoValue_PaymentRule_ConsumerRule {
    /**
     * Reading uses the same PaperParcel class as writeToParcel, so the two directions stay in
     * step.
     */
    public static final Parcelable.Creator<AutoValue_PaymentRule_ConsumerRule> CREATOR = PaperParcelAutoValue_PaymentRule_ConsumerRule.CREATOR;

    AutoValue_PaymentRule_ConsumerRule(
            String header,
            String body) {
        super(header, body);
    }

    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentRule_ConsumerRule.writeToParcel(this, dest, flags); }

    @Override public int describeContents() { return 0; }
}
