/*
 * Maps a pending payment confirmation to a Single that pairs it with its PaymentResult, by
 * delegating to getPaymentresults; the receiver, stored as Any, is cast to AbsBookPresenterImpl on
 * each call.
 */
package se.sj.android.purchase.journey.book

import androidx.core.util.Pair

import io.reactivex.Single

import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PendingPaymentConfirmation

internal class AbsBookPresenterImplStartSwishPaymentClosure4(private val receiver: Any) : Function1<PendingPaymentConfirmation, Single<Pair<PendingPaymentConfirmation, PaymentResult>>> {
    override fun invoke(confirmation: PendingPaymentConfirmation): Single<Pair<PendingPaymentConfirmation, PaymentResult>> = (receiver as AbsBookPresenterImpl<*, *, *>).getPaymentresults(confirmation)
}
