/*
 * Holds an optional session type and a customer id and, when applied to the customers API,
 * requests that customer's details.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPICustomerDetails
import se.sj.android.api.objects.TokenSessionType

internal class SJApiServiceGetDetailsClosure(
    val sessionType: TokenSessionType?,
    val customerId: String
) : (SJApiService.CustomersApi) -> SingleSource<out Result<SJAPICustomerDetails>> {
    /**
     * A null session type sends a null cookie string.
     */
    override fun invoke(service: SJApiService.CustomersApi) = service.getDetails(sessionType?.asCookieString, customerId)
}
