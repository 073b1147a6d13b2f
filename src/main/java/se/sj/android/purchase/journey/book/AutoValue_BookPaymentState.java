/*
 * Parcelable value holding isPaying, an order token, an invoice reference, a session token and the
 * started Swish token. The constructor passes all five values to the parent class. Both parcel
 * writing and the CREATOR used for reading are delegated to PaperParcel's
 * PaperParcelAutoValue_BookPaymentState.
 */
package se.sj.android.purchase.journey.book;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.PaymentOrder;

@PaperParcel
final class AutoValue_BookPaymentState extends $AutoValue_BookPaymentState {

    public static final Parcelable.Creator<AutoValue_BookPaymentState> CREATOR = PaperParcelAutoValue_BookPaymentState.CREATOR;

    AutoValue_BookPaymentState(
            final boolean isPaying,
            final String orderToken,
            final PaymentOrder.InvoiceReference invoiceReference,
            final String sessionToken,
            final String startedSwishToken) {
        super(isPaying, orderToken, invoiceReference, sessionToken, startedSwishToken);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        PaperParcelAutoValue_BookPaymentState.writeToParcel(this, dest, flags);
    }
}
