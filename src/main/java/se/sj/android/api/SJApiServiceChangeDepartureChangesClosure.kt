/*
 * Captures a cart token and an order-changes parameter so the orders API's departure-changes
 * request can be issued later, once a service instance is passed to invoke.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.parameters.OrderChangesParameter

internal class SJApiServiceChangeDepartureChangesClosure(
        private val cartToken: String,
        private val orderChangesParameter: OrderChangesParameter
) : Function1<SJApiService.OrdersApi, SingleSource<out Result<DepartureChanges>>> {

    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<DepartureChanges>> = service.departureChanges(cartToken, orderChangesParameter)
}
