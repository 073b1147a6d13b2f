/*
 * Defers a Swish payment confirmation for a cart on the payment API.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SwishPaymentConfirmation
import se.sj.android.api.parameters.PaymentConfirmationParameter

internal class SJApiServiceCreateSwishPaymentConfirmationClosure(
        private val cartToken: String,
        private val parameter: PaymentConfirmationParameter,
        private val apiService: SJApiService
) : Function1<SJApiService.PaymentApi, SingleSource<out Result<SwishPaymentConfirmation>>> {

    /**
     * Argument order matches the regular confirmation: cart token, the shared
     * PaymentConfirmationParameter, then the payment referer read from apiService at call time.
     */
    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<SwishPaymentConfirmation>> = service.createSwishPaymentConfirmation(cartToken, parameter, apiService.paymentReferer)
}
