/*
 * One shared, stateless instance that, when invoked, resets the given AccountManager's automatic
 * login attempts.
 */
package se.sj.android.api

import se.sj.android.account.AccountManager

internal object SJApiInterceptorImplUpgradeClosure1x2 : (AccountManager) -> Unit {

    override fun invoke(accountManager: AccountManager) {
        accountManager.resetAutomaticLoginAttempts()
    }
}
