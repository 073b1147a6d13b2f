/*
 * Rebuilds a logged-in customer with a refreshed session's token info applied through the
 * builder's use step, returning the copy.
 */
package se.sj.android.account

import se.sj.android.api.objects.LoggedInTokenInfo

internal class RefreshTokenFromMsalUpdate(
        private val session: LoggedInTokenInfo
) : Function1<LoggedInCustomer, LoggedInCustomer> {
    override fun invoke(loggedInCustomer: LoggedInCustomer): LoggedInCustomer {
        return loggedInCustomer.toBuilder().use(session).build()
    }
}
