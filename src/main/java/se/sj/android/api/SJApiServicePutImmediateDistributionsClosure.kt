/*
 * Pairs a cart token with an immediate distributions parameter and, when applied to the orders
 * API, puts that parameter against the cart, returning a single holding the API's distributions
 * wrapped in a retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter

internal class SJApiServicePutImmediateDistributionsClosure(
    private val cartToken: String,
    private val parameter: SJAPIImmediateDistributionsParameter
) : Function1<SJApiService.OrdersApi, SingleSource<Result<SJAPIImmediateDistributions>>> {
    override fun invoke(api: SJApiService.OrdersApi): SingleSource<Result<SJAPIImmediateDistributions>> {
        return api.putImmediateDistributions(cartToken, parameter)
    }
}
