/*
 * Holds a customer id, an optional session token and a parameter object, and when applied to the
 * customers API it requests that customer's multiride order items as a Result-wrapped single
 * source.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.MultirideOrderItemsParameter

internal class SJApiServiceGetMultirideOrderItemsClosure(
    private val customerId: String,
    private val token: TokenSessionType?,
    private val parameter: MultirideOrderItemsParameter
) : (SJApiService.CustomersApi) -> SingleSource<out Result<ImmutableList<MultirideOrderItem>>> {
    override fun invoke(service: SJApiService.CustomersApi): SingleSource<out Result<ImmutableList<MultirideOrderItem>>> {
        // A null token passes null as the cookie argument, and the parameter object is turned into
        // a query map only when this runs.
        return service.getMultirideOrderItems(customerId, token?.asCookieString, parameter.asQueryMap())
    }
}
