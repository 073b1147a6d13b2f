/*
 * Binds a cart token and, given the orders API, requests the services for that cart as a single
 * source wrapping a Retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.Services

internal class SJApiServiceGetServicesClosure(
        private val cartToken: String
) : (SJApiService.OrdersApi) -> SingleSource<out Result<Services>> {

    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<Services>> {
        return service.getServices(cartToken)
    }
}
