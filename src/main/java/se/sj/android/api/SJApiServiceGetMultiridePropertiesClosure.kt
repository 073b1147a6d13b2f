/*
 * Binds a cart token so that, applied to the orders API, it requests the multiride properties for
 * that cart as a single source wrapping a Retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIMultirideProperties

internal class SJApiServiceGetMultiridePropertiesClosure(private val cartToken: String) :
    (SJApiService.OrdersApi) -> SingleSource<out Result<SJAPIMultirideProperties>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<SJAPIMultirideProperties>> {
        return service.getMultirideProperties(cartToken)
    }
}
