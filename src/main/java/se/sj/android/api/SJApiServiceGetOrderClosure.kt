/*
 * Binds a cart token and, given the orders API, returns the request for that cart's order as a
 * Result-wrapped single source.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIOrder

internal class SJApiServiceGetOrderClosure(private val cartToken: String) :
    (SJApiService.OrdersApi) -> SingleSource<out Result<SJAPIOrder>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<SJAPIOrder>> {
        return service.getOrder(cartToken)
    }
}
