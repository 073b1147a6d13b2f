/*
 * Maps a PendingPayment to a Single of its confirmation through getSwishResult, casting the Any
 * receiver to AbsBookPresenterImpl on each call.
 */
package se.sj.android.purchase.journey.book

import io.reactivex.Single

import se.sj.android.api.objects.PendingPaymentConfirmation

internal class AbsBookPresenterImplStartSwishPaymentClosure3(private val receiver: Any) : Function1<PendingPayment, Single<PendingPaymentConfirmation>> {
    override fun invoke(payment: PendingPayment): Single<PendingPaymentConfirmation> = (receiver as AbsBookPresenterImpl<*, *, *>).getSwishResult(payment)
}
