/*
 * Sends an order changes parameter for the given cart as a rebook request through the orders API,
 * returning a single of the rebook changes wrapped in a retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.parameters.OrderChangesParameter

internal class SJApiServiceRebookChangesClosure(
    private val cartToken: String,
    private val orderChangesParameter: OrderChangesParameter
) : Function1<SJApiService.OrdersApi, SingleSource<Result<RebookChanges>>> {
    override fun invoke(api: SJApiService.OrdersApi): SingleSource<Result<RebookChanges>> {
        return api.rebookChanges(cartToken, orderChangesParameter)
    }
}
