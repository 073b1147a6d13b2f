/*
 * Applied to the orders API, unlocks the given cart token with the rollBack flag passed through
 * unchanged, and returns a single wrapping the cart token the API sends back.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPICartToken

internal class SJApiServiceUnlockCartTokenClosure(
    private val cartToken: String,
    private val rollBack: Boolean
) : Function1<SJApiService.OrdersApi, SingleSource<Result<SJAPICartToken>>> {
    override fun invoke(api: SJApiService.OrdersApi): SingleSource<Result<SJAPICartToken>> {
        return api.unlockCartToken(cartToken, rollBack)
    }
}
