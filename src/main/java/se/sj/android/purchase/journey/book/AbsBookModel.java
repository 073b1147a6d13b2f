/*
 * Declares what the booking model offers around payment: starting a Swish payment as a
 * PendingPayment and then reading or cancelling it, reading payment results and the errors they
 * carry, fetching the paid order as a PersistableOrder, and sending a confirmation email. These
 * are RxJava Single or Completable streams, with two plain calls for bookkeeping after a purchase.
 */
package se.sj.android.purchase.journey.book;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.mvp.PresenterModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.threeten.bp.Instant;

import se.sj.android.api.ApiException;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.api.objects.PendingPaymentConfirmation;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.repositories.PersistableOrder;

public interface AbsBookModel extends PresenterModel
{
    Single<PendingPayment> startSwishPayment(@NonNull String cartToken, @NonNull PaymentOrderParameter orderParameter, @NonNull PaymentConfirmationParameter confirmationParameter);
    Single<PendingPaymentConfirmation> getSwishResult(@NonNull PendingPayment info);
    Single<PersistableOrder> getOrder(@NonNull String orderToken);
    /**
     * The failure comes back as the emitted value rather than as an error, so a caller can inspect
     * the ApiException that describes a failed payment.
     */
    Single<ApiException> getPaymentError(@NonNull String cartToken, @NonNull String paymentResultToken);
    Single<PendingPaymentConfirmation> cancelPendingPayment(@NonNull PendingPayment paymentInfo);
    Completable sendConfirmationEmail(@NonNull String orderToken, @NonNull String email);
    Single<PaymentResult> getPaymentResults(@NonNull String cartToken, @NonNull String paymentResultToken);
    void setLastPurchaseTime(@NonNull Instant purchaseTime);
    void reloadLoyaltyCard();
}
