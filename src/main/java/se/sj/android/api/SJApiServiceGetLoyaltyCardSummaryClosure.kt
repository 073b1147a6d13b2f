/*
 * Holds a customer id and a loyalty card number and, when applied to the customers API, requests
 * that card's summary list.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPILoyaltyCardSummary

internal class SJApiServiceGetLoyaltyCardSummaryClosure(
    val customerId: String,
    val loyaltyCardNumber: String
) : (SJApiService.CustomersApi) -> SingleSource<out Result<List<SJAPILoyaltyCardSummary>>> {
    /**
     * No session cookie is sent; only the customer id and card number identify the request.
     */
    override fun invoke(api: SJApiService.CustomersApi) =
            api.getLoyaltyCardSummary(
                cookies = null,
                customerId = customerId,
                loyaltyCardNumber = loyaltyCardNumber
            )
}
