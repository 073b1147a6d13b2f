/*
 * Supplies the data behind the loyalty transactions screen. It fetches transactions for a date
 * range using the identity of the logged-in customer, and passes on the set of expiring
 * transactions from the notification repository.
 */
package se.sj.android.account.points.events

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.account.AccountManager
import se.sj.android.account.loggedin.LoggedInNotificationRepository
import se.sj.android.account.points.overview.LoyaltyPointsEventsModel
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.api.services.CustomerApiService

@FragmentScope
class LoyaltyPointsEventsModelImpl @Inject constructor(
        private val accountManager: AccountManager,
        private val customerService: CustomerApiService,
        private val loggedInNotificationRepository: LoggedInNotificationRepository
) : LoyaltyPointsEventsModel {

    override fun fetchTransactions(from: LocalDate, to: LocalDate): Single<ImmutableList<LoyaltyTransaction>> {
        // firstOrError takes the current logged-in customer once and fails the Single if the
        // stream completes without emitting.
        return accountManager.observeLoggedInCustomer()
                .firstOrError()
                .flatMap { loggedInCustomer ->
                    val customerId = loggedInCustomer.value!!.customerId()
                    // Each !! throws NullPointerException when nobody is logged in or the customer
                    // has no id, and that error ends up in the returned Single.
                    val loyaltyCardNumber = loggedInCustomer.value!!.loyaltyCardNumber()
                    customerService.getLoyaltyTransactions(customerId!!, loyaltyCardNumber ?: "", from, to)
                }
    }

    /**
     * Emits sets of strings taken directly from the repository, with no filtering added here.
     */
    override fun observePointExpirations(): Observable<Set<String>> {
        return loggedInNotificationRepository.observeExpiringTransactions()
    }

}
