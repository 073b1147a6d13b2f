/*
 * Applies a supplied transformation to the logged-in customer held by an AccountManager, storing
 * whatever it returns.
 */
package se.sj.android.api

import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer

class SJApiInterceptorImplUpdateCustomerClosure(private val updater: (LoggedInCustomer) -> LoggedInCustomer) : (AccountManager) -> Unit {

    override fun invoke(accountManager: AccountManager) {
        // Throws if modifyLoggedInCustomer passes a null customer.
        accountManager.modifyLoggedInCustomer { updater(it!!) }
    }
}
