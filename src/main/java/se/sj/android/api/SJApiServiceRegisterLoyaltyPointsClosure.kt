/*
 * Keeps four strings until applied to the customers API, then asks it to register loyalty points
 * for that customer and loyalty card.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.RegisterLoyaltyPointsParameter

internal class SJApiServiceRegisterLoyaltyPointsClosure(
    private val customerId: String,
    private val loyaltyCardNumber: String,
    private val ticketNumber: String,
    private val proofOfPurchase: String
) : Function1<SJApiService.CustomersApi, SingleSource<Result<Void>>> {
    override fun invoke(api: SJApiService.CustomersApi): SingleSource<Result<Void>> {
        // Ticket number and proof of purchase are bundled into one parameter object, while
        // customer id and card number go as separate arguments.
        return api.registerLoyaltyPoints(
            customerId,
            loyaltyCardNumber,
            RegisterLoyaltyPointsParameter(ticketNumber, proofOfPurchase)
        )
    }
}
