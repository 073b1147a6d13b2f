/*
 * Returns a copy of a logged-in customer rebuilt through its builder with its token info set to
 * the given value.
 */
package se.sj.android.account

import se.sj.android.api.objects.LoggedInTokenInfo

internal class AccountManagerImplSetCustomerJwtRefreshClosure1x1(
        private val updatedTokenInfo: LoggedInTokenInfo
) : Function1<LoggedInCustomer, LoggedInCustomer> {

    override fun invoke(input: LoggedInCustomer): LoggedInCustomer {
        return input.toBuilder()
                .loggedInTokenInfo(updatedTokenInfo)
                .build()
    }
}
