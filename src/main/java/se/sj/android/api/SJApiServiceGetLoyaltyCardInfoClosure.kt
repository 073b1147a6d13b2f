/*
 * Holds a customer id and a loyalty card number and, when applied to the customers API, requests
 * that card's details without a session cookie.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPILoyaltyCard

internal class SJApiServiceGetLoyaltyCardInfoClosure(
    val customerId: String,
    val loyaltyCardNumber: String
) : (SJApiService.CustomersApi) -> SingleSource<out Result<SJAPILoyaltyCard>> {
    /**
     * Cookies are null here, unlike SJApiServiceGetLoyaltyCardInfoClosure3, which takes them from
     * the logged-in session.
     */
    override fun invoke(service: SJApiService.CustomersApi) =
            service.getLoyaltyCard(cookies = null,
                customerId = customerId,
                loyaltyCardNumber = loyaltyCardNumber)
}
