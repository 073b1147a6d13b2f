/*
 * On a FailurePaid result, clears the isPollingUncertainPayment flag that the Disposable handler
 * sets.
 */
package se.sj.android.purchase.payment

import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailurePaid

internal class PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x5(private val fragment: PayFragment) :
    (FailurePaid) -> Unit {
    override fun invoke(paid: FailurePaid) {
        // state must be non-null, or !! throws.
        fragment.state!!.isPollingUncertainPayment = false
    }
}
