/*
 * Holds a cart token and, when applied to the orders API, requests the immediate distributions for
 * that cart as a Single-wrapped Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIImmediateDistributions

internal class SJApiServiceGetImmediateDistributionsClosure(
        val cartToken: String
) : (SJApiService.OrdersApi) -> SingleSource<out Result<SJAPIImmediateDistributions>> {
    override fun invoke(service: SJApiService.OrdersApi) =
            service.getImmediateDistributions(cartToken)
}
