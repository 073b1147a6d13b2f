/*
 * Holds a cart token and, when applied to the orders API, requests the time that cart was last
 * updated.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.FlattenedDateTime

internal class SJApiServiceGetLastUpdatedTimeClosure(
    val cartToken: String
) : (SJApiService.OrdersApi) -> SingleSource<out Result<FlattenedDateTime>> {
    override fun invoke(service: SJApiService.OrdersApi) = service.getLastUpdatedTime(cartToken)
}
