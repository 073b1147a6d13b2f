package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.from.view.observeLocalTrafficTicketPurchaseParameter
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.PublicTransportRepository
import se.sj.android.repositories.StationInfoRepository

/**
 * Departures from a station for the connection guide: the local traffic leaving the station, the
 * station itself, the journey the guide was opened for, and a local traffic ticket from there.
 */
class ConnectionsInfoModelImpl @Inject constructor(
    private val accountManager: AccountManager,
    private val discountsRepository: DiscountsRepository,
    private val travelData: TravelData,
    private val stationInfoRepository: StationInfoRepository,
    private val publicTransportRepository: PublicTransportRepository,
    private val journeyRepository: JourneyRepository,
    private val fileProviderAccess: FileProviderAccess,
) : ConnectionsInfoModel {

    // Each new list of departures is paired with the station, which is looked up once.
    override fun observeTrafficWithInfo(
        locationSjApiId: String,
        fromWhen: LocalDateTime
    ): Observable<Pair<Optional<LocalTrafficJourneys>, Optional<SimpleStation>>> =
        Observable.combineLatest(
            publicTransportRepository.observeDepartures(locationSjApiId, fromWhen),
            stationInfoRepository.observeSimpleStation(locationSjApiId).toObservable(),
            BiFunction { departures: Optional<LocalTrafficJourneys>, station: Optional<SimpleStation> -> departures to station },
        )

    override fun observeSimpleStation(sjApiId: String): Single<Optional<SimpleStation>> =
        stationInfoRepository.observeSimpleStation(sjApiId)

    override fun observeJourney(orderId: String, journeyId: String): Observable<Optional<SimpleJourney>> =
        journeyRepository.observeJourney(orderId, journeyId)

    // The shared helper takes journeyId first; this screen shows departures from the station, so
    // the direction is FROM.
    override fun observeLocalTrafficTicketPurchaseParameter(
        orderId: String,
        journeyId: String
    ): Observable<Optional<PurchaseParameter>> =
        observeLocalTrafficTicketPurchaseParameter(
            journeyId,
            orderId,
            ConnectionDirection.FROM,
            journeyRepository,
            travelData.stations,
            discountsRepository,
            accountManager.loggedInCustomer,
            travelData.consumerAttributes,
            fileProviderAccess,
        )
}
