/*
 * Maps a logged-in customer to a copy carrying the given loyalty card, but only when the card
 * number and the manager's customer id both match the customer.
 */
package se.sj.android.account

import se.sj.android.api.objects.SJAPILoyaltyCard
import timber.log.Timber

internal class AccountManagerImplFullLoyaltyCardUpdateClosure2x1(
        private val loyaltyCard: SJAPILoyaltyCard,
        private val accountManagerImpl: AccountManagerImpl
) : Function1<LoggedInCustomer, LoggedInCustomer> {
    override fun invoke(loggedInCustomer: LoggedInCustomer): LoggedInCustomer {
        return if (loyaltyCard.number == loggedInCustomer.loyaltyCardNumber()
                && accountManagerImpl.customerId == loggedInCustomer.customerId()) {
            loggedInCustomer.withLoyaltyCard(loyaltyCard)
        } else {
            // A mismatch on either check logs a warning and returns the same customer object
            // unchanged instead of failing.
            Timber.w("Tried to set a different loyalty card")
            loggedInCustomer
        }
    }
}
