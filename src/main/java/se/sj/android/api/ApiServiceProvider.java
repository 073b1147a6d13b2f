package se.sj.android.api;

import se.sj.android.api.services.OrdersRetrofitService;
import se.sj.android.api.services.PaymentRetrofitService;

/**
 * Hands out the Retrofit services of the SJ API that the purchase tasks call.
 */
public interface ApiServiceProvider {

    OrdersRetrofitService getOrdersService();

    PaymentRetrofitService getPaymentService();
}
