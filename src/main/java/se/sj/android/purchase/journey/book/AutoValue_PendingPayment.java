/*
 * Parcelable value holding an order token, a token, a Swish token and a PaymentResultInfo, all
 * four handed to the parent class by the constructor. Writing and the CREATOR used for reading go
 * through PaperParcelAutoValue_PendingPayment. describeContents returns 0, which declares no
 * special objects such as file descriptors in the parcel.
 */
package se.sj.android.purchase.journey.book;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.PaymentResultInfo;

@PaperParcel
final class AutoValue_PendingPayment extends $AutoValue_PendingPayment {

    public static final Parcelable.Creator<AutoValue_PendingPayment> CREATOR = PaperParcelAutoValue_PendingPayment.CREATOR;

    AutoValue_PendingPayment(
            final String orderToken,
            final String token,
            final String swishToken,
            final PaymentResultInfo paymentResultInfo) {
        super(orderToken, token, swishToken, paymentResultInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        PaperParcelAutoValue_PendingPayment.writeToParcel(this, dest, flags);
    }
}
