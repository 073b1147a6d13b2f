/*
 * Updates an AccountManager's logged-in customer by rebuilding it through its builder with the
 * held token info.
 */
package se.sj.android.api

import se.sj.android.account.AccountManager
import se.sj.android.api.objects.LoggedInTokenInfo

class SJApiInterceptorImplUpgradeLambdaInlinedUpdateCustomerClosure9x1(private val tokenInfo: LoggedInTokenInfo) : (AccountManager) -> Unit {

    override fun invoke(accountManager: AccountManager) {
        accountManager.modifyLoggedInCustomer {
            // Throws if the lambda receives a null customer.
            it!!.toBuilder().use(tokenInfo).build()
        }
    }
}
