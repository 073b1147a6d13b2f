package se.sj.android.api.services;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

import se.sj.android.api.objects.OrderHistoryPayments;

/**
 * Reactive Retrofit interface; Result wraps both success and transport failure so callers map
 * errors themselves.
 */
public interface OrdersRetrofitService {
    /**
     * Payment history of an order, including DCC (Dynamic Currency Conversion) information.
     */
    @GET("orders/{token}/history/payments")
    Observable<Result<OrderHistoryPayments>> getOrderHistoryPayments(@Path("token") String orderToken);
}
