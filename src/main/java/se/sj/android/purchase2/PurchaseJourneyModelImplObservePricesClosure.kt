/*
 * Reads the logged-in customer's loyalty card balance as available points, giving 0 when there is
 * no customer or no card.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer

internal object PurchaseJourneyModelImplObservePricesClosure : (@Suppress("ParameterName") (Optional<LoggedInCustomer>) -> Int) {
	override fun invoke(customer: Optional<LoggedInCustomer>): Int = customer.value?.loyaltyCard()?.balance ?: 0
}
