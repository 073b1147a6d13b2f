/*
 * Parcelable header-and-body text pair for a contact-information rule, passed to
 * $AutoValue_PaymentRule_ContactInformationRule, with
 * PaperParcelAutoValue_PaymentRule_ContactInformationRule handling both parcel writing and
 * creation.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentRule_ContactInformationRule extends $AutoValue_PaymentRule_ContactInformationRule {
    public static final Parcelable.Creator<AutoValue_PaymentRule_ContactInformationRule> CREATOR = PaperParcelAutoValue_PaymentRule_ContactInformationRule.CREATOR;

    AutoValue_PaymentRule_ContactInformationRule(
            String header,
            String body) {
        super(header, body);
    }

    /**
     * The PaperParcel class decides how header and body are laid out in the parcel; this method
     * only forwards to it.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentRule_ContactInformationRule.writeToParcel(this, dest, flags); }

    @Override public int describeContents() { return 0; }
}
