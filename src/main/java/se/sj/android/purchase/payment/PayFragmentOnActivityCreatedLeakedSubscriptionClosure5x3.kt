package se.sj.android.purchase.payment

import io.reactivex.Single
import io.reactivex.SingleSource
import se.sj.android.api.ApiException
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailurePaid
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailureUncertain

internal object PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x3 : (Throwable) -> SingleSource<out FailurePaid> {
    /**
     * ApiException is passed on unchanged so server errors stay distinguishable. Every other error
     * is replaced by FailureUncertain.
     */
    override fun invoke(it: Throwable): SingleSource<out FailurePaid> =
        if (it is ApiException) Single.error(it)
        else Single.error(FailureUncertain())
}
