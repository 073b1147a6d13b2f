/*
 * Drives the departures screen. On start it subscribes to the booked journey and to the departures
 * for the injected station and time, and sends the results to the view on the main thread.
 * Departures pass through toBigTrafficItemList, which drops past ones, caps repeats per
 * destination and sorts them. onStart then groups them into tabs by the first leg's category and
 * adds an ALL tab. Every subscription goes to onStopDisposer, so it ends at stop and is made again
 * on the next start; a purchase click fetches a parameter and opens the purchase screen.
 */
package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.LocalDateTime
import se.sj.android.connectionguide.from.DeparturesByTypeFragment
import se.sj.android.connectionguide.from.models.DestinationGroups
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.from.view.DepartureItem
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import timber.log.Timber
import java.util.HashMap
import java.util.TreeMap
import javax.inject.Inject
import javax.inject.Named

/**
 * The named strings and dateTime come from the component builder; model goes to BasePresenter,
 * which exposes it as the model property used below.
 */
class ConnectionsInfoPresenterImpl @Inject constructor(
        model: ConnectionsInfoModel,
        @param:Named("sjApiId") private val sjApiId: String,
        private val dateTime: LocalDateTime,
        @param:Named("orderId") private val orderId: String,
        @param:Named("journeyId") private val journeyId: String
) : BasePresenter<ConnectionsInfoView, ConnectionsInfoModel>(model), ConnectionsInfoPresenter {

    override fun onStart() {
        super.onStart()
        model.observeJourney(orderId, journeyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An empty journey is ignored, and nothing is sent to the view.
                    val journey = it.value
                    if (journey != null) {
                        view.setJourneyDetails(journey)
                    }
                }
                .disposeWith(onStopDisposer)

        observeTrafficItemList(sjApiId, dateTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val simpleStation = it.first
                    val departureItemList = it.second
                    val departuresByType = mutableMapOf<DeparturesByTypeFragment.TabType?, MutableList<DepartureItem>>()
                    for (departureItem in departureItemList) {
                        // A departure with no first leg or no category keeps a null key.
                        var type: DeparturesByTypeFragment.TabType? = null
                        val category = departureItem.departure?.legs?.firstOrNull()?.category
                        if (category != null) {
                            type = DeparturesByTypeFragment.TabType.getPrimaryTab(category)
                        }
                        departuresByType.getOrPut(type) { mutableListOf() }.add(departureItem)
                    }

                    // Example: with departures under tabs A and B, the result holds A, B and ALL,
                    // where ALL lists every departure, including those under the null key.
                    val departureMap = if (departuresByType.isNotEmpty()) {
                        val allTypes = departuresByType.values.flatten()
                                .sortedBy { it.departure.destination?.name }
                                .sortedBy { it.departure.legs.first().stops.first().time }

                        // Departures without a known tab type are dropped here
                        (departuresByType + mapOf(Pair(DeparturesByTypeFragment.TabType.ALL, allTypes)))
                                .filterKeys {
                                    // values() never contains null, so this removes only the null
                                    // key, while its departures stay in ALL.
                                    DeparturesByTypeFragment.TabType.values().contains(it)
                                }
                    } else {
                        // With no departures, the view gets an empty map and no ALL tab.
                        departuresByType
                    }

                    // TreeMap sorts tabs by enum declaration order and throws on a null key, so
                    // the filter above must run first.
                    view.setDepartures(simpleStation, TreeMap(departureMap))

                }, Timber::e).disposeWith(onStopDisposer)
    }

    private fun observeTrafficItemList(locationSjApiId: String, fromWhen: LocalDateTime): Observable<Pair<SimpleStation, ArrayList<DepartureItem>>> {
        return model.observeTrafficWithInfo(locationSjApiId, fromWhen).map {
            val trafficRoutesOptional = it.first
            val simpleStationOptional = it.second
            // value!! throws when the station is absent; the error reaches Timber::e in onStart
            // and ends that subscription.
            toBigTrafficItemList(simpleStationOptional.value!!, trafficRoutesOptional)
        }
    }

    override fun observeSimpleStation(sjApiId: String): Single<Optional<SimpleStation>> {
        return model.observeSimpleStation(sjApiId)
    }

    override fun onPurchaseButtonClicked() {
        model.observeLocalTrafficTicketPurchaseParameter(orderId, journeyId)
                .subscribe {
                    // Only a present parameter opens the purchase screen.
                    val purchaseParameter = it.value
                    if (purchaseParameter != null) {
                        view.startPurchaseActivity(purchaseParameter)
                    }
                }
                .disposeWith(onStopDisposer)
    }

    private fun toBigTrafficItemList(simpleStation: SimpleStation, bigTrafficDepartures: Optional<LocalTrafficJourneys>): Pair<SimpleStation, ArrayList<DepartureItem>> {
        // Read once per emission, so a departure stays only if its first stop is later than the
        // moment this emission is mapped.
        val currentTime = LocalDateTime.now()
        val trafficItemList = ArrayList<DepartureItem>()
        // With an empty Optional, the station is returned with an empty list.
        if (bigTrafficDepartures is Optional.Present) {
            val trainsToSameDestinationCountMap = HashMap<String, Int>()
            val allDepartures = ArrayList<DepartureItem>()
            for (journey in bigTrafficDepartures.value!!.journeys) {
                // Journeys with no legs, stops or time fail the == true check, as do those at or
                // before currentTime.
                if (journey.legs.firstOrNull()?.stops?.firstOrNull()?.time?.isAfter(currentTime) == true) {
                    val destination = journey.destination
                    // A journey without a destination always reads 0, so it is never capped,
                    // though it still raises the count stored under the empty-string key.
                    val currentDestinationCount = if (destination != null
                            && trainsToSameDestinationCountMap.containsKey(destination.name)) {
                        trainsToSameDestinationCountMap[journey?.destination?.name]!!
                    } else {
                        0
                    }
                    trainsToSameDestinationCountMap[journey?.destination?.name ?: ""] = currentDestinationCount + 1
                    // Example: with the limit at 999, the 1000th departure to the same name and
                    // every later one are left out.
                    if (currentDestinationCount < DEPARTURES_TO_SAME_DESTINATION_IN_GROUP_BY_TYPE) {
                        // destinationGroups is always null here; the zone flag uses the injected
                        // sjApiId, the same id onStart requests departures for.
                        allDepartures.add(fromDeparture(journey, null,
                                simpleStation,
                                orderId,
                                journeyId,
                                LocalTrafficZoneHelper.isStationInLocalTrafficZone(sjApiId)))
                    }
                }
            }

            // sortedBy is stable, so the result is ordered by first stop time, with equal times
            // ordered by destination name.
            trafficItemList.addAll(allDepartures.sortedBy {
                it.departure.destination?.name
            }.sortedBy {
                it.departure.legs.first().stops.first().time
            })
        }

        return Pair(simpleStation, trafficItemList)
    }

    companion object {

        private const val DEPARTURES_TO_SAME_DESTINATION_IN_GROUP_BY_TYPE = 999

        /**
         * Passes every argument unchanged to the DepartureItem constructor.
         */
        fun fromDeparture(departure: LocalTrafficJourney, destinationGroups: DestinationGroups?,
                          station: SimpleStation, orderId: String,
                          journeyId: String, isLocalTrafficZone: Boolean): DepartureItem {
            return DepartureItem(departure, destinationGroups, station, orderId, journeyId, isLocalTrafficZone)
        }


    }
}
