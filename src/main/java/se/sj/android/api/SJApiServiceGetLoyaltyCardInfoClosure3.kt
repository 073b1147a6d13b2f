/*
 * Requests a loyalty card's details for the logged-in customer, taking both the session cookie and
 * the customer id from tokenInfo.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.SJAPILoyaltyCard

internal class SJApiServiceGetLoyaltyCardInfoClosure3(
    val tokenInfo: LoggedInTokenInfo,
    val loyaltyCardNumber: String
) : (SJApiService.CustomersApi) -> SingleSource<out Result<SJAPILoyaltyCard>> {
    /**
     * Both the cookie string and the customer id come from the same tokenInfo, so they always
     * describe one session and one customer.
     */
    override fun invoke(service: SJApiService.CustomersApi) =
            service.getLoyaltyCard(cookies = tokenInfo.sessionType.asCookieString,
                customerId = tokenInfo.customer.id,
                loyaltyCardNumber = loyaltyCardNumber)
}
