/*
 * Combines the orders and payment Retrofit services into two RxJava flows used during a purchase.
 * Both flows turn each Result into either its body or an API error through ErrorUtils before using
 * the body. The DCC lookup scans an order's payment event groups for DCC debit information.
 * Starting a payment updates the order, then requests a confirmation and emits its redirect URL.
 */
package se.sj.android.api.services;

import android.content.Context;

import rx.Observable;

import se.sj.android.api.ApiServiceProvider;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.OrderHistoryPayments;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;

public class PurchaseTasks {

    private final Context mContext;
    private final ApiServiceProvider mServiceProvider;

    /**
     * The constructor is package-private, so instances are created through PurchaseTasks_Factory
     * with an injected context and service provider.
     */
    PurchaseTasks(Context context, ApiServiceProvider serviceProvider) {
        mContext = context;
        mServiceProvider = serviceProvider;
    }

    /**
     * Gets DCC (Dynamic Currency Conversion) information for the order.
     */
    public Observable<OrderHistoryPayments.TransactionData> getDccInformation(String orderToken) {
        // takeFirst emits only the first group whose transaction data has dccDebitInformation and
        // then completes. If no group matches, the stream completes without emitting. switchMap
        // drops an earlier scan if another history arrives.
        return mServiceProvider.getOrdersService().getOrderHistoryPayments(orderToken)
            .compose(ErrorUtils.transformResultToApiError())
            .switchMap(paymentEventGroups -> Observable.from(paymentEventGroups.paymentEventGroups)
                .takeFirst(paymentEventGroup -> paymentEventGroup.transactionData.dccDebitInformation != null)
                .map(paymentEventGroup -> paymentEventGroup.transactionData)
            );
    }

    /**
     * Will place the order and start a new payment process.
     */
    public Observable<String> startPaymentProcess(String orderToken, PaymentOrderParameter orderParameter, PaymentConfirmationParameter confirmationParameter) {
        PaymentRetrofitService paymentService = mServiceProvider.getPaymentService();
        // The confirmation is requested only after updateOrder emits a successful order, because
        // switchMap starts it from each emitted order. The Referer header is the SJ API URL
        // resolved against "/", which keeps its scheme, host and port and replaces the path with
        // the root.
        return paymentService.updateOrder(orderToken, orderParameter)
            .compose(ErrorUtils.transformResultToApiError())
            .switchMap(paymentOrder -> paymentService.createPaymentConfirmation(orderToken, confirmationParameter, ApiUtils.getEnvironment(mContext).getSJApiUrl().resolve("/").toString()))
            .compose(ErrorUtils.transformResultToApiError())
            .map(paymentConfirmation -> paymentConfirmation.redirectUrl());
    }
}
