/*
 * Error mapper for the paid-order check that always answers with a failing Single, so downstream
 * sees an error either way.
 */
package se.sj.android.purchase.payment

import io.reactivex.Single
import io.reactivex.SingleSource
import se.sj.android.api.ApiException
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailurePaid
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailureUncertain

internal object PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x3 : (Throwable) -> SingleSource<out FailurePaid> {
    /**
     * ApiException passes through unchanged; any other Throwable, such as an IOException, is
     * replaced by a new FailureUncertain without passing the original error along.
     */
    override fun invoke(error: Throwable): SingleSource<out FailurePaid> =
        if (error is ApiException) Single.error(error)
        else Single.error(FailureUncertain())
}
