/*
 * Binds a cart token and a payment result token, and applying it to the payment API requests the
 * payment results, passing both tokens in that order.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PaymentResult

internal class SJApiServiceGetPaymentResultsClosure(
    private val cartToken: String,
    private val paymentResultToken: String
) : (SJApiService.PaymentApi) -> SingleSource<out Result<PaymentResult>> {
    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<PaymentResult>> {
        return service.getPaymentResults(cartToken, paymentResultToken)
    }
}
