/*
 * Binds a cart token and a service group id, and given the orders API requests rebook prices for
 * that service group as a Result-wrapped single source.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.RebookPrices

internal class SJApiServiceGetRebookPricesClosure(private val cartToken: String, private val serviceGroupId: String) :
    (SJApiService.OrdersApi) -> SingleSource<out Result<RebookPrices>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<RebookPrices>> {
        return service.getRebookPrices(cartToken, serviceGroupId)
    }
}
