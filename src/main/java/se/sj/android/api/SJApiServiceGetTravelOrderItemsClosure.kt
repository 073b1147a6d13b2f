/*
 * Binds a customer id and an order-item parameter into a function that, given the customers API,
 * fetches that customer's travel order items as an immutable list.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPITravelOrderItem
import se.sj.android.api.parameters.TravelOrderItemsParameter

internal class SJApiServiceGetTravelOrderItemsClosure(
    private val customerId: String,
    private val parameter: TravelOrderItemsParameter
) : Function1<SJApiService.CustomersApi, SingleSource<Result<ImmutableList<SJAPITravelOrderItem>>>> {
    /**
     * The parameter object is not sent itself; only the map its asQueryMap builds reaches the
     * call.
     */
    override fun invoke(api: SJApiService.CustomersApi): SingleSource<Result<ImmutableList<SJAPITravelOrderItem>>> =
        api.getTravelOrderItems(customerId, parameter.asQueryMap())
}
