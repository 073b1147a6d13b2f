/*
 * Applied to the customers API, registers the given customer for loyalty with the supplied
 * parameter; the body type is Void, so callers learn only success or failure from the Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.account.registerforloyalty.RegisterForLoyaltyParameter

internal class SJApiServiceRegisterForLoyaltyClosure(
    private val customerId: String,
    private val parameter: RegisterForLoyaltyParameter
) : Function1<SJApiService.CustomersApi, SingleSource<Result<Void>>> {
    override fun invoke(api: SJApiService.CustomersApi): SingleSource<Result<Void>> =
        api.registerForLoyalty(customerId, parameter)
}
