/*
 * Requests customer search data from the customers API and, unlike the Result-returning closures,
 * hands back the bare CustomerSearchData.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import se.sj.android.api.objects.CustomerSearchData
import se.sj.android.api.objects.CustomerSearchDataParameter

internal class SJApiServiceCreateCustomerSearchDataClosure(
        private val parameter: CustomerSearchDataParameter,
        private val apiService: SJApiService
) : Function1<SJApiService.CustomersApi, SingleSource<out CustomerSearchData>> {

    override fun invoke(service: SJApiService.CustomersApi): SingleSource<out CustomerSearchData> {
        // The raw call output goes through the SJApiService transformer before it reaches the
        // caller.
        return service.getSearchData(parameter).compose(apiService.transformResultToApiError())
    }
}
