/*
 * Pairs the captured customer with a session-secure flag, treating an empty Optional as not
 * secure: Optional(true) gives (customer, true), empty gives (customer, false).
 */
package se.sj.android.purchase.discounts.payment.mvp

import com.melsanor.apputils.common.util.Optional

import kotlin.Pair

internal class PayDiscountPresenterImplOnStartClosure7x1(
        private val customer: se.sj.android.account.LoggedInCustomer
) : (Optional<Boolean>) -> Pair<se.sj.android.account.LoggedInCustomer, Boolean> {
    override fun invoke(isSecure: Optional<Boolean>): Pair<se.sj.android.account.LoggedInCustomer, Boolean> {
        return customer to (isSecure.value ?: false)
    }
}
