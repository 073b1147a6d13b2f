/*
 * Takes the same cart token and order changes parameter type as the rebook closure but routes them
 * to rebuyChanges on the orders API, yielding rebuy changes in a retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.RebuyChanges
import se.sj.android.api.parameters.OrderChangesParameter

internal class SJApiServiceRebuyChangesClosure(
    private val cartToken: String,
    private val orderChangesParameter: OrderChangesParameter
) : Function1<SJApiService.OrdersApi, SingleSource<Result<RebuyChanges>>> {
    override fun invoke(api: SJApiService.OrdersApi): SingleSource<Result<RebuyChanges>> {
        return api.rebuyChanges(cartToken, orderChangesParameter)
    }
}
