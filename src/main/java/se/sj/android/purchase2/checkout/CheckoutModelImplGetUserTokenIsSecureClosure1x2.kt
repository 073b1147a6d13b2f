/*
 * Predicate that returns the secure flag of a LoggedInTokenInfo unchanged.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.api.objects.LoggedInTokenInfo

internal object CheckoutModelImplGetUserTokenIsSecureClosure1x2 : (LoggedInTokenInfo) -> Boolean {
    override fun invoke(tokenInfo: LoggedInTokenInfo) = tokenInfo.secure
}
