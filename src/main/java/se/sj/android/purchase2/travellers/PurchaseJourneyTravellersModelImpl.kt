/*
 * Builds the travellers screen's data from injected account, traveller, travel-data and discount
 * sources. observeSavedTravellers merges three streams into a fresh immutable list on each
 * emission, while the other members forward repository streams. No state is kept between calls.
 */
package se.sj.android.purchase2.travellers

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.TravellersRepository

class PurchaseJourneyTravellersModelImpl @Inject constructor(
    private val travelData: TravelData,
    private val discountsRepository: DiscountsRepository,
    private val accountManager: AccountManager,
    private val travellersRepository: TravellersRepository,
    private val fileProviderAccess: FileProviderAccess,
) : PurchaseJourneyTravellersModel {

    override fun observeSavedTravellers(excluded: Iterable<PurchaseJourneyTravellerParameter>): Observable<ImmutableList<AddableTraveller>> {
        // Collects the stored ids of excluded travellers into a set for quick lookups below;
        // parameters with a null storedTravellerId are dropped by mapNotNullTo, so they never hide
        // a saved traveller.
        val excludedSavedTravellerIds = excluded.mapNotNullTo(mutableSetOf(), PurchaseJourneyTravellerParameter::storedTravellerId)
        // combineLatest emits nothing until all three sources have emitted once, then rebuilds the
        // whole list whenever any one changes; the trailing distinctUntilChanged drops a rebuilt
        // list equal to the previous one.
        return Observable.combineLatest(
            accountManager.observeLoggedInCustomer(),
            travellersRepository.travellers,
            consumerAttributes
        ) { loggedInCustomerOptional, savedTravellers, consumerAttributes ->
            ImmutableList.builder<AddableTraveller>().run {
                // Offer the logged-in customer unless they are already among the travellers
                if (loggedInCustomerOptional is Optional.Present && excluded.none(PurchaseJourneyTravellerParameter::isLoggedInCustomer)) {
                    // When offered, the logged-in customer always comes first, ahead of saved
                    // travellers.
                    val loggedInCustomer = loggedInCustomerOptional.value!!
                    add(
                        AddableTraveller(
                            loggedInCustomer = loggedInCustomer,
                            consumerAttributes = consumerAttributes,
                            photoUri = LoggedInCustomer.getVersionedPhotoUriForLoading(loggedInCustomerOptional.value!!, fileProviderAccess)
                        ),
                    )
                }
                // Saved travellers keep the repository's order; with saved ids a, b, c and an
                // excluded parameter holding b, only a and c are added.
                savedTravellers
                    .filterNot { excludedSavedTravellerIds.contains(it.id) }
                    .forEach { add(AddableTraveller(it, consumerAttributes)) }
                build()
            }
        }.distinctUntilChanged()
    }

    override val consumerAttributes: Observable<ConsumerAttributes>
        get() = travelData.consumerAttributes

    override val discounts: Observable<ImmutableMap<String, UsableDiscount>>
        get() = discountsRepository.usableDiscounts

    /**
     * Uses only the first attributes emission, taking the first consumer category's id; if the
     * stream completes empty, firstOrError fails the Single.
     */
    override val newTraveller: Single<PurchaseJourneyTravellerParameter>
        get() = consumerAttributes.firstOrError().map { PurchaseJourneyTravellerParameter(it.firstConsumerCategory.consumerCategory.id) }
}
