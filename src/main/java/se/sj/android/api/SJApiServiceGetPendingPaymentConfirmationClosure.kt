/*
 * Binds only a payment result token, with no cart token, and given the payment API requests the
 * pending payment confirmation for it as a Result-wrapped single source.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PendingPaymentConfirmation

internal class SJApiServiceGetPendingPaymentConfirmationClosure(
    private val paymentResultToken: String
) : (SJApiService.PaymentApi) -> SingleSource<out Result<PendingPaymentConfirmation>> {
    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<PendingPaymentConfirmation>> {
        return service.getPendingPaymentConfirmation(paymentResultToken)
    }
}
