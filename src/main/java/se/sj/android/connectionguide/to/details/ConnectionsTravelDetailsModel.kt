/*
 * Builds the purchase-parameter stream for a local-traffic ticket that belongs to a given order
 * and journey. The injected repositories, travel data, account manager and file-provider access
 * live for one fragment scope. Together with the caller's ids and direction, they are handed to
 * observeLocalTrafficTicketPurchaseParameter, and the model adds no logic of its own.
 */
package se.sj.android.connectionguide.to.details

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import javax.inject.Inject

import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.from.view.observeLocalTrafficTicketPurchaseParameter
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository

@FragmentScope
class ConnectionsTravelDetailsModel @Inject constructor(
    private val travelData: TravelData,
    private val discountsRepository: DiscountsRepository,
    private val accountManager: AccountManager,
    private val journeyRepository: JourneyRepository,
    private val fileProviderAccess: FileProviderAccess
) {
    fun observePurchaseParameter(
        orderId: String,
        journeyId: String,
        direction: ConnectionDirection
    ): Observable<Optional<PurchaseParameter>> {
        // Arguments are passed by name, so their order here need not match the parameter order of
        // the called function.
        return observeLocalTrafficTicketPurchaseParameter(
            journeyId = journeyId,
            orderId = orderId,
            direction = direction,
            journeyRepository = journeyRepository,
            stationsObservable = travelData.stations,
            discountsRepository = discountsRepository,
            loggedInCustomer = accountManager.loggedInCustomer,
            consumerAttributesObservable = travelData.consumerAttributes,
            fileProviderAccess = fileProviderAccess
        )
    }
}
