/*
 * Turns each upstream Optional into a boolean for the wrapped collector: true only when it holds a
 * logged-in customer with a loyalty card.
 */
package se.sj.android.account

import com.melsanor.apputils.common.util.Optional
import kotlinx.coroutines.flow.FlowCollector

class AccountManagerImplLoggedInMapCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loyaltyCard = ((value as Optional<*>).value as LoggedInCustomer?)?.loyaltyCard()
        collector.emit(loyaltyCard != null)
    }
}
