/*
 * Holds a customer id and the customer information to store; applying it to the customers API
 * issues the put call and returns a single of the customer record the API sends back.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.parameters.CustomerInformationParameter

internal class SJApiServicePutCustomerInformationClosure(
    private val customerId: String,
    private val parameter: CustomerInformationParameter
) : Function1<SJApiService.CustomersApi, SingleSource<Result<SJAPICustomer>>> {
    override fun invoke(api: SJApiService.CustomersApi): SingleSource<Result<SJAPICustomer>> =
        api.putCustomerInformation(customerId, parameter)
}
