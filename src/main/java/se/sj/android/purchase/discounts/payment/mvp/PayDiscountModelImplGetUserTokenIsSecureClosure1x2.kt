/*
 * Returns the token info's secure flag unchanged as the predicate result.
 */
package se.sj.android.purchase.discounts.payment.mvp

import se.sj.android.api.objects.LoggedInTokenInfo

internal object PayDiscountModelImplGetUserTokenIsSecureClosure1x2 : (LoggedInTokenInfo) -> Boolean {
    override fun invoke(tokenInfo: LoggedInTokenInfo) = tokenInfo.secure
}
