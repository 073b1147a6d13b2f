/*
 * Implements the discount model by forwarding each stream to travel data, the account manager or a
 * repository, reshaping results where the presenter needs another form. Every property is a
 * getter, so each read builds a new stream instead of reusing a stored one. One instance lives for
 * each fragment scope and is handed out through the PurchaseDiscountModel binding.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.toOptional

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.TravelData
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.Station
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.CustomersRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.LocationSuggestionsRepository

@FragmentScope
class PurchaseDiscountModelImpl
@Inject constructor(
    private val travelData: TravelData,
    private val accountManager: AccountManager,
    private val customerRepository: CustomersRepository,
    private val locationSuggestionsRepository: LocationSuggestionsRepository,
    private val informationBannerRepository: InformationBannerRepository,
) : PurchaseDiscountModel {

    override val consumerAttributes: Observable<DiscountConsumerAttributes>
        get() = travelData.discountConsumerAttributes

    // Each emitted list of valid contracts is converted as a whole into qualified contracts.
    override val companyContracts: Observable<ImmutableList<QualifiedCompanyContract>>
        get() = customerRepository.observeValidCompanyContracts()
            .map { QualifiedCompanyContract.convert(it) }

    override val loggedInCustomer: Observable<Optional<LoggedInCustomer>>
        get() = accountManager.observeLoggedInCustomer()

    override val commuterCardPurchaseBanner: Single<Optional<InformationBanner>>
        get() = informationBannerRepository.getCommuterCardPurchaseBanner()

    // Each stations emission is searched for the id; a missing station yields an empty Optional
    // rather than an error, so the stream keeps emitting.
    override fun observeStation(stationId: String): Observable<Optional<Station>> = travelData.stations
        .map { stations -> Optional.ofNullable(stations.findStationById(stationId)) }

    // Only the first suggestion counts; if none arrives within one second, the result completes
    // empty instead of failing with a timeout error.
    override fun getSuggestedFromStation(toStationId: String): Maybe<Station> = locationSuggestionsRepository.observeTopDepartureLocationSuggestion(toStationId)
        .firstElement()
        .timeout(1, TimeUnit.SECONDS, Maybe.empty())
}
