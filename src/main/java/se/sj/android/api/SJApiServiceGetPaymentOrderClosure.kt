/*
 * Binds a cart token and, applied to the payment API, returns the request for that cart's payment
 * order as a single source of a Retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PaymentOrder

internal class SJApiServiceGetPaymentOrderClosure(
    private val cartToken: String
) : (SJApiService.PaymentApi) -> SingleSource<out Result<PaymentOrder>> {
    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<PaymentOrder>> {
        return service.getPaymentOrder(cartToken)
    }
}
