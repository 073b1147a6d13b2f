/*
 * Pairs each payment result with the pending payment confirmation captured at construction, using
 * the AndroidX Pair, so later steps get both values together.
 */
package se.sj.android.purchase.journey.book

import androidx.core.util.Pair

import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PendingPaymentConfirmation

internal class AbsBookPresenterImplGetPaymentresultsClosure(private val pendingPayment: PendingPaymentConfirmation) : Function1<PaymentResult, Pair<PendingPaymentConfirmation, PaymentResult>> {
    override fun invoke(paymentResult: PaymentResult): Pair<PendingPaymentConfirmation, PaymentResult> = Pair(pendingPayment, paymentResult)
}
