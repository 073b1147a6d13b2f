/*
 * Keeps a cart-token parameter until invoke receives the orders API, then asks it for a locked
 * cart token and returns the Result-wrapped single it produces.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.parameters.CartTokenParameter

internal class SJApiServiceCreateCartTokenClosure(
        private val cartTokenParameter: CartTokenParameter
) : Function1<SJApiService.OrdersApi, SingleSource<out Result<SJAPICartToken>>> {

    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<SJAPICartToken>> = service.createLockedCartToken(cartTokenParameter)
}
