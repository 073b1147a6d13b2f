/*
 * Binds a cart token and, when invoked with the orders API, returns the request for the payments
 * in that cart's order history, wrapped in a Retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.OrderHistoryPayments

internal class SJApiServiceGetOrderHistoryPaymentsClosure(private val cartToken: String) :
        (SJApiService.OrdersApi) -> SingleSource<out Result<OrderHistoryPayments>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<OrderHistoryPayments>> {
        return service.getOrderHistoryPayments(cartToken)
    }
}
