/*
 * Declares the payment endpoints as an RxJava Retrofit interface. Each call emits a Result that
 * wraps either the HTTP response or the network error instead of failing the stream. PurchaseTasks
 * calls updateOrder first and then createPaymentConfirmation with the same order token.
 */
package se.sj.android.api.services;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

import se.sj.android.api.objects.PaymentConfirmation;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;

public interface PaymentRetrofitService {
    /**
     * Sends the order to the payment service before a payment is started.
     */
    @PUT("payment/orders/{token}")
    Observable<Result<PaymentOrder>> updateOrder(@Path("token") String orderToken, @Body PaymentOrderParameter orderParameter);

    /**
     * Creates the payment confirmation for an order. The Referer header value is supplied per
     * call, and PurchaseTasks derives it from the root of the environment's SJ API URL.
     */
    @POST("payment/confirmations/{token}")
    Observable<Result<PaymentConfirmation>> createPaymentConfirmation(@Path("token") String orderToken, @Body PaymentConfirmationParameter confirmationParameter,
                                                                      @Header("Referer") String refererHeader);
}
