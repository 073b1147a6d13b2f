/*
 * Rebuilds a logged-in customer with new customer details; the details must be non-null, since the
 * !! check throws otherwise.
 */
package se.sj.android.account

import se.sj.android.api.objects.SJAPICustomer

internal class AccountManagerImplUpdateCustomerDetailsClosure2x1(
        private val customer: SJAPICustomer?
) : Function1<LoggedInCustomer, LoggedInCustomer> {
    override fun invoke(loggedInCustomer: LoggedInCustomer): LoggedInCustomer {
        return loggedInCustomer.toBuilder()
                .customer(customer!!)
                .build()
    }
}
