/*
 * Loads local-traffic trips toward a train journey's destination and keeps or reads the
 * per-journey connection settings. getJourneys sends the location, destination, arrival time and a
 * transport mask to the public-transport repository. It keeps only usable trips and then, if a
 * start address is known, applies it to each list of trips. The other methods pass the journey's
 * filter categories, selected address and time at station through to the connection-info
 * repository. Purchase parameters are built by a shared helper fed with the injected repositories
 * and travel data.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.from.view.observeLocalTrafficTicketPurchaseParameter
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.search.JourneyConnectionInfoRepository
import se.sj.android.connectionguide.to.search.PersistableAddress
import se.sj.android.connectionguide.to.withStartAddress
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.PublicTransportRepository

/**
 * One instance lives per fragment component, so every caller in that scope shares the same
 * repository references.
 */
@FragmentScope
class ConnectionsJourneyListModelImpl
@Inject constructor(
    private val publicTransportRepository: PublicTransportRepository,
    private val journeyConnectionInfoRepository: JourneyConnectionInfoRepository,
    private val journeyRepository: JourneyRepository,
    private val travelData: TravelData,
    private val discountsRepository: DiscountsRepository,
    private val accountManager: AccountManager,
    private val fileProviderAccess: FileProviderAccess,
) : ConnectionsJourneyListModel {

    // Keeps journeys that arrive in time (within a minute of the arrival time) and have not yet departed.
    private fun filterJourneys(journeys: LocalTrafficJourneys, arrivalTime: LocalDateTime) =
        journeys.journeys.filter { journey ->
            journey.destination?.time?.isBefore(arrivalTime.plusMinutes(1)) ?: false
                    && journey.origin?.time?.isAfter(LocalDateTime.now()) ?: false
        }

    // The transport categories are summed into one product value; for example, ids 1 and 4 give 5.
    // An empty vararg sends null instead. A selectedAddress argument is wrapped as a single
    // emission, and without it the stored address for journeyId is observed. Each address emission
    // then re-maps the same filtered list. An empty Optional returns the journeys unchanged, while
    // a present address is applied to them through withStartAddress.
    override fun getJourneys(
        latLng: LatLng,
        destinationApiId: String,
        arrivalTime: LocalDateTime,
        journeyId: String,
        onlyCache: Boolean,
        forceRefresh: Boolean,
        selectedAddress: PersistableAddress?,
        vararg transportTypes: TransportCategory
    ): Observable<List<LocalTrafficJourney>> =
        publicTransportRepository.observeTrips(
            latLng,
            destinationApiId,
            arrivalTime,
            transportTypes.takeIf { it.isNotEmpty() }
                ?.sumOf(TransportCategory::apiProductId),
            onlyCache,
            forceRefresh,
        )
            .map { filterJourneys(it, arrivalTime) }
            .flatMap { journeys ->
                (selectedAddress
                    ?.let { Observable.just<Optional<PersistableAddress>>(Optional.Present(selectedAddress)) }
                    ?: observeSelectedAddress(journeyId))
                    .map { it.value?.let(journeys::withStartAddress) ?: journeys }
            }

    override fun observeTransportFilter(journeyId: String): Observable<ImmutableList<TransportCategory>> =
        journeyConnectionInfoRepository.observeFilterCategories(journeyId)

    override fun observeSelectedAddress(journeyId: String) =
        journeyConnectionInfoRepository.observeSelectedAddress(journeyId)

    override fun observeTimeAtStation(journeyId: String): Observable<Int> =
        journeyConnectionInfoRepository.observeTimeAtStation(journeyId)

    override fun setTimeAtStation(journeyId: String, timeAtStation: Int): Completable =
        journeyConnectionInfoRepository.putTimeAtStation(journeyId, timeAtStation)

    // subscribeOn moves the repository write onto the IO scheduler, so callers may subscribe from
    // the main thread. The other methods in this class set no scheduler.
    override fun setTransportCategoriesFilter(journeyId: String, vararg categories: TransportCategory): Completable = journeyConnectionInfoRepository.putFilterCategories(journeyId, *categories)
        .subscribeOn(Schedulers.io())

    // The shared helper takes journeyId before orderId, the reverse of this method's parameters,
    // and fixes the direction to TO.
    override fun observeLocalTrafficTicketPurchaseParameter(
        orderId: String,
        journeyId: String
    ): Observable<Optional<PurchaseParameter>> =
        observeLocalTrafficTicketPurchaseParameter(
            journeyId,
            orderId,
            ConnectionDirection.TO,
            journeyRepository,
            travelData.stations,
            discountsRepository,
            accountManager.loggedInCustomer,
            travelData.consumerAttributes,
            fileProviderAccess,
        )
}
