/*
 * Same shape as the legacy customer closure, but it passes a CreateCustomerParameter, so overload
 * resolution picks the createCustomer that accepts that type.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.parameters.CreateCustomerParameter

internal class SJApiServiceCreateCustomerClosure2(
        private val parameter: CreateCustomerParameter
) : Function1<SJApiService.CustomersApi, SingleSource<out Result<Void>>> {

    override fun invoke(service: SJApiService.CustomersApi): SingleSource<out Result<Void>> = service.createCustomer(parameter)
}
