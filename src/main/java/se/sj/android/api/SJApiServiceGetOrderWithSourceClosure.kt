/*
 * Binds a cart token and, given the orders API, requests that cart's order wrapped in a Sourced
 * value rather than the bare SJAPIOrder that getOrder returns.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.Sourced

internal class SJApiServiceGetOrderWithSourceClosure(private val cartToken: String) :
    (SJApiService.OrdersApi) -> SingleSource<out Result<Sourced<SJAPIOrder>>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<Sourced<SJAPIOrder>>> {
        return service.getOrderWithSource(cartToken)
    }
}
