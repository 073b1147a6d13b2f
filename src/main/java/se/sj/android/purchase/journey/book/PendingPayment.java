/*
 * Parcelable value made with AutoValue that keeps what a started payment needs afterwards: the
 * cart token, the pending-payment and Swish tokens, and result info. The create method reads both
 * tokens from a SwishPaymentConfirmation. It builds the result info from the confirmation
 * parameter and the confirmation's redirect url.
 */
package se.sj.android.purchase.journey.book;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import se.sj.android.api.objects.PaymentResultInfo;
import se.sj.android.api.objects.SwishPaymentConfirmation;
import se.sj.android.api.parameters.PaymentConfirmationParameter;

/**
 * A started Swish payment: the tokens to poll or cancel it with, and the payment result that the
 * confirmation's redirect url points at, if any.
 */
@AutoValue
public abstract class PendingPayment implements Parcelable {

    public static PendingPayment create(@NonNull String cartToken,
                                        @NonNull PaymentConfirmationParameter confirmationParameter,
                                        @NonNull SwishPaymentConfirmation confirmation) {
        // Arguments follow the accessor declaration order below, which AutoValue's constructor
        // expects: cart token, pending-payment token, Swish token, then result info.
        return new AutoValue_PendingPayment(
                cartToken,
                confirmation.getPendingPaymentToken(),
                confirmation.getSwishToken(),
                PaymentResultInfo.create(confirmationParameter, confirmation.getPaymentConfirmationUrls().getRedirectUrl()));
    }

    public abstract String cartToken();

    @Nullable
    public abstract String pendingPaymentToken();

    @Nullable
    public abstract String swishToken();

    @Nullable
    public abstract PaymentResultInfo paymentResultInfo();
}
