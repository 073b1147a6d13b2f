/*
 * Error predicate: true for everything except ApiException and its subclasses, which give false.
 */
package se.sj.android.purchase.payment

import se.sj.android.api.ApiException

internal object PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x1 : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = error !is ApiException
}
