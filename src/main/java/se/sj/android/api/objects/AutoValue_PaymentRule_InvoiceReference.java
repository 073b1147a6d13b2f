/*
 * Parcelable holder of a single regular-expression string for invoice references, passed to
 * $AutoValue_PaymentRule_InvoiceReference and parceled through
 * PaperParcelAutoValue_PaymentRule_InvoiceReference.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentRule_InvoiceReference extends $AutoValue_PaymentRule_InvoiceReference {
    public static final Parcelable.Creator<AutoValue_PaymentRule_InvoiceReference> CREATOR = PaperParcelAutoValue_PaymentRule_InvoiceReference.CREATOR;

    AutoValue_PaymentRule_InvoiceReference(
            String regularExpression) {
        super(regularExpression);
    }

    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentRule_InvoiceReference.writeToParcel(this, dest, flags); }

    /**
     * Zero marks the parcel as holding no file descriptors.
     */
    @Override public int describeContents() { return 0; }
}
