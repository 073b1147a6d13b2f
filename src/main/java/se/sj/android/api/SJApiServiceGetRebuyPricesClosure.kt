/*
 * Binds a cart token and, given the orders API, requests rebuy prices for that cart, handing back
 * the service's single source without changes.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.RebuyPrices

internal class SJApiServiceGetRebuyPricesClosure(private val cartToken: String) :
        (SJApiService.OrdersApi) -> SingleSource<out Result<RebuyPrices>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<RebuyPrices>> {
        return service.getRebuyPrices(cartToken)
    }
}
