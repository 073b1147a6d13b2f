/*
 * Defers a regular payment confirmation for a cart on the payment API.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.RegularPaymentConfirmation
import se.sj.android.api.parameters.PaymentConfirmationParameter

internal class SJApiServiceCreateRegularPaymentConfirmationClosure(
        private val cartToken: String,
        private val parameter: PaymentConfirmationParameter,
        private val apiService: SJApiService
) : Function1<SJApiService.PaymentApi, SingleSource<out Result<RegularPaymentConfirmation>>> {

    /**
     * The payment referer is read from apiService each time invoke runs, not captured at
     * construction, and is sent after the cart token and parameter.
     */
    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<RegularPaymentConfirmation>> = service.createRegularPaymentConfirmation(cartToken, parameter, apiService.paymentReferer)
}
