/*
 * Defers a customer-creation call on the customers API; with a Void body, only the Result's
 * response status or error tells the caller how it went.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.parameters.CreateCustomerLegacyParameter

internal class SJApiServiceCreateCustomerClosure(
        private val parameter: CreateCustomerLegacyParameter
) : Function1<SJApiService.CustomersApi, SingleSource<out Result<Void>>> {

    override fun invoke(service: SJApiService.CustomersApi): SingleSource<out Result<Void>> = service.createCustomer(parameter)
}
