/*
 * Implements the booking model on top of the payment, orders and servlets API services, the
 * preferences store and the account manager, all passed to the protected constructor. A Swish
 * payment starts by updating the payment order and then creating a payment confirmation.
 * getSwishResult reads the outcome and cancelPendingPayment ends the payment. When no pending
 * token is left, both turn the stored payment result into an error. Otherwise both send their
 * confirmation request through waitForCompletion, which lets only a completed confirmation
 * through. Order fetching and confirmation waiting pass their retry rules to the Retry helper.
 */
package se.sj.android.purchase.journey.book;

import androidx.annotation.NonNull;

import com.melsanor.apputils.rxjava.util.Streams;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;

import se.sj.android.account.AccountManager;
import se.sj.android.account.AccountManagerImpl;
import se.sj.android.api.ApiException;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.api.objects.PaymentResultInfo;
import se.sj.android.api.objects.PendingPaymentConfirmation;
import se.sj.android.api.parameters.ConfirmationEmailsParameter;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.PersistableOrder;
import se.sj.android.util.RxUtils;
import se.sj.android.util.rxjava.Retry;

public class AbsBookModelImpl implements AbsBookModel
{
    @NonNull private final PaymentApiService mPaymentService;
    @NonNull private final OrdersApiService mOrdersApiService;
    @NonNull private final ServletsApiService mServletsService;
    @NonNull private final Preferences mPreferences;
    @NonNull private final AccountManager mAccountManager;

    /**
     * Protected, so only subclasses or classes in this package can build it; each argument is
     * stored as given.
     */
    protected AbsBookModelImpl(@NonNull PaymentApiService paymentService,
                               @NonNull OrdersApiService ordersApiService,
                               @NonNull ServletsApiService servletsService,
                               @NonNull Preferences preferences,
                               @NonNull AccountManager accountManager)
    {
        mPaymentService = paymentService;
        mOrdersApiService = ordersApiService;
        mServletsService = servletsService;
        mPreferences = preferences;
        mAccountManager = accountManager;
    }

    @Override
    public Single<PendingPayment> startSwishPayment(@NonNull String cartToken,
                                                    @NonNull PaymentOrderParameter orderParameter,
                                                    @NonNull PaymentConfirmationParameter confirmationParameter)
    {
        // The update's result is dropped, and the Swish confirmation is subscribed only after the
        // update completes, so a failed update never creates a confirmation. The confirmation is
        // then packed with the cart token and parameter into the PendingPayment that later polling
        // and cancelling use.
        return mPaymentService.updatePaymentOrder(cartToken, orderParameter)
                              .ignoreElement()
                              .andThen(mPaymentService.createSwishPaymentConfirmation(cartToken, confirmationParameter))
                              .map(confirmation -> PendingPayment.create(cartToken, confirmationParameter, confirmation));
    }

    @Override
    public Single<PendingPaymentConfirmation> getSwishResult(@NonNull PendingPayment info)
    {
        String pendingPaymentToken = info.pendingPaymentToken();
        String swishToken = info.swishToken();

        // No pending payment left, look up the final payment result instead
        if (pendingPaymentToken == null)
        {
            // getPaymentResult never emits a confirmation, so this path always ends in an error.
            return getPaymentResult(info.paymentResultInfo());
        }

        // Swish was never started, so the pending payment is cancelled
        if (swishToken == null)
        {
            return cancelPendingPayment(info);
        }

        // With both tokens present, the pending confirmation is fetched and held back by
        // waitForCompletion until it reports completion.
        return mPaymentService.getPendingPaymentConfirmation(pendingPaymentToken)
                .compose(waitForCompletion());
    }

    /**
     * A null info fails at once with IllegalArgumentException. Otherwise the ApiException from
     * getPaymentError is re-raised as the error, and a result that wasn't an error fails with
     * getPaymentError's IllegalArgumentException. No value is ever emitted.
     */
    private Single<PendingPaymentConfirmation> getPaymentResult(PaymentResultInfo paymentResultInfo)
    {
        if (paymentResultInfo == null)
        {
            return Single.error(new IllegalArgumentException("Unknown payment result"));
        }
        return getPaymentError(paymentResultInfo.cartToken(), paymentResultInfo.paymentResultToken())
                .flatMap(Single::error);
    }

    @Override
    public Single<PersistableOrder> getOrder(@NonNull String orderToken)
    {
        // The order is wrapped with its token and the customer id read when the mapping runs; the
        // fourth PersistableOrder argument is null.
        return mOrdersApiService.getOrderWithSource(orderToken)
                                .map(sourced -> new PersistableOrder(orderToken, sourced, mAccountManager.getCustomerId(), null))
                                .compose(single ->
                                         {
                                             // Retry works on Observables, so the Single is
                                             // converted and gets Integer.MAX_VALUE as the count,
                                             // a null delay function and a predicate matching only
                                             // IOException. firstOrError then turns it back into a
                                             // Single.
                                             Observable<PersistableOrder> observable = single.toObservable();
                                             return Retry.retry(
                                                                observable,
                                                                Integer.MAX_VALUE,
                                                                null,
                                                                Schedulers.computation(),
                                                                IOException.class::isInstance)
                                             .firstOrError();
                                         });
    }

    @Override
    public Single<ApiException> getPaymentError(@NonNull String cartToken, @NonNull String paymentResultToken)
    {
        // A successful result is itself turned into an IllegalArgumentException, which then passes
        // through the onErrorResumeNext below along with the request's own errors.
        return mPaymentService.getPaymentResults(cartToken, paymentResultToken)
                              .flatMap(result -> Single.<ApiException>error(new IllegalArgumentException("Payment result wasn't an error")))
                              .onErrorResumeNext(error ->
                                                 {
                                                      // Only an ApiException becomes the emitted value;
                                                      // the IllegalArgumentException above and other
                                                      // failures, such as IOException, stay errors.
                                                      if (error instanceof ApiException)
                                                      {
                                                          return Single.just((ApiException) error);
                                                      }
                                                      else
                                                      {
                                                          return Single.error(error);
                                                      }
                                                 });
    }

    @Override
    public Single<PendingPaymentConfirmation> cancelPendingPayment(@NonNull PendingPayment paymentInfo)
    {
        String pendingPaymentToken = paymentInfo.pendingPaymentToken();
        // Without a pending token there is nothing to delete, so the stored payment result is
        // turned into an error, as in getSwishResult.
        if (pendingPaymentToken == null)
        {
            return getPaymentResult(paymentInfo.paymentResultInfo());
        }

        return mPaymentService.deletePendingPaymentConfirmation(pendingPaymentToken)
                .compose(waitForCompletion());
    }

    /**
     * Incomplete confirmations are dropped by the filter before the one-second repeat. Retry gets
     * a count of 10, a delay of 1000 ms for every retry, and a predicate that accepts IOException
     * errors unless they carry the PENDING_PAYMENT_TOKEN_EXPIRED code. firstOrError takes the
     * first completed confirmation, or fails with NoSuchElementException if the stream ends
     * without one.
     */
    public SingleTransformer<PendingPaymentConfirmation, PendingPaymentConfirmation> waitForCompletion()
    {
        return single -> single.toObservable()
                .filter(PendingPaymentConfirmation::isCompleted)
                .compose(Streams.repeatDelayedTransformer(1, TimeUnit.SECONDS))
                .compose(observable -> Retry.retry(
                        observable,
                        10,
                        retryCount -> 1000L,
                        Schedulers.computation(),
                        error -> error instanceof IOException && !ErrorUtils.hasErrorCode(error, "PENDING_PAYMENT_TOKEN_EXPIRED")))
                .firstOrError();
    }

    @NonNull
    @Override
    public Completable sendConfirmationEmail(@NonNull String orderToken, @NonNull String email)
    {
        return mServletsService.sendConfirmationEmails(ConfirmationEmailsParameter.create(orderToken, email));
    }

    @Override
    public Single<PaymentResult> getPaymentResults(@NonNull String cartToken, @NonNull String paymentResultToken)
    {
        // The raw result passes through, unlike getPaymentError, which swaps success and failure.
        return mPaymentService.getPaymentResults(cartToken, paymentResultToken);
    }

    @Override
    public void setLastPurchaseTime(@NonNull Instant purchaseTime)
    {
        mPreferences.setLastPurchaseDateTime(java.time.Instant.now());
    }

    @Override
    public void reloadLoyaltyCard()
    {
        // The update is tagged with the PurchaseComplete trigger and handed to
        // RxUtils.fireAndForget, with ErrorUtils::onRxError taking its errors, so the caller gets
        // no result or failure back.
        RxUtils.fireAndForget(
             mAccountManager.updateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.PurchaseComplete),
            ErrorUtils::onRxError
        );
    }
}
