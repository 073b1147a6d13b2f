/*
 * Stores a pending payment token and, given the payment API, deletes that pending confirmation;
 * the response still carries a PendingPaymentConfirmation body inside the Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PendingPaymentConfirmation

internal class SJApiServiceDeletePendingPaymentConfirmationClosure(
        private val pendingPaymentToken: String
) : Function1<SJApiService.PaymentApi, SingleSource<out Result<PendingPaymentConfirmation>>> {

    override fun invoke(service: SJApiService.PaymentApi): SingleSource<out Result<PendingPaymentConfirmation>> = service.deletePendingPaymentConfirmation(pendingPaymentToken)
}
