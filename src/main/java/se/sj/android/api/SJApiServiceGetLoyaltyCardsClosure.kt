/*
 * Holds a customer id and, when applied to the customers API, requests all loyalty cards for that
 * customer as a Single-wrapped Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPILoyaltyCards

internal class SJApiServiceGetLoyaltyCardsClosure(
        val customerId: String
) : (SJApiService.CustomersApi) -> SingleSource<out Result<SJAPILoyaltyCards>> {
    override fun invoke(service: SJApiService.CustomersApi) = service.getLoyaltyCards(customerId)
}
