/*
 * Rebuilds a logged-in customer through its builder, passing the given token info to the builder's
 * use step, and returns the copy.
 */
package se.sj.android.account

import se.sj.android.api.objects.LoggedInTokenInfo

internal class AccountManagerImplUpdateTokenInfoClosure(
        private val tokenInfo: LoggedInTokenInfo
) : Function1<LoggedInCustomer, LoggedInCustomer> {
    override fun invoke(loggedInCustomer: LoggedInCustomer): LoggedInCustomer {
        return loggedInCustomer.toBuilder()
                .use(tokenInfo)
                .build()
    }

}
