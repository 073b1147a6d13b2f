/*
 * Given a Disposable, which it ignores, sets the fragment state's isPollingUncertainPayment flag;
 * throws if state is null.
 */
package se.sj.android.purchase.payment

import io.reactivex.disposables.Disposable

internal class PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x4(private val fragment: PayFragment) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        fragment.state!!.isPollingUncertainPayment = true
    }
}
