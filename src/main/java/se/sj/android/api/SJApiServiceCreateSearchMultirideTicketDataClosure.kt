/*
 * Carries a multiride-ticket search parameter to the discounts API; invoke makes the call and
 * returns the single unchanged, so any transport error stays inside the Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SearchMultirideTicketData
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter

internal class SJApiServiceCreateSearchMultirideTicketDataClosure(
        private val parameter: SearchMultirideTicketDataParameter
) : Function1<SJApiService.DiscountsApi, SingleSource<out Result<SearchMultirideTicketData>>> {

    override fun invoke(service: SJApiService.DiscountsApi): SingleSource<out Result<SearchMultirideTicketData>> = service.createSearchMultirideTicketData(parameter)
}
