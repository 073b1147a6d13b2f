/*
 * Builds reactive views of commute settings paired with multiride tickets and their stations,
 * picks the one commute active now on a one-minute repeat, and fetches departures for a commute.
 * Stored settings and multirides are combined in combineMultiRideWithCommuteData, enriched with
 * stations in appendStations and exposed as observableCTMDataWrapper, which feeds both the per-key
 * lookup and the active-commute selection. fetchData zips two station timetables, a train
 * timetable search and commuter ticket information into one result. Train timetables are kept in
 * an LRU cache keyed by timetable token and filter, so repeated searches with the same token skip
 * the network.
 */
package se.sj.android.repositories

import androidx.collection.LruCache
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.toSingle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.services.TrafficApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.commute.data.CommuteDepartures
import se.sj.android.ctm.persistence.CommutePersistence
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.presentation.SJLocalTimeFactory

@Singleton
class CTMRepositoryImpl @Inject constructor(
    private val trafficApiService: TrafficApiService,
    private val travelsApiService: TravelsApiService,
    private val commutePersistence: CommutePersistence,
    private val discountsRepository: DiscountsRepository,
    private val journeys: JourneyRepository,
    private val commuterTicketInformationRepository: CommuterTicketInformationRepository,
    private val travelData: TravelData
) : CTMRepository {

    /**
     * Holds at most 15 timetables; lookups rely on the data-class equality of TimetableFetchToken,
     * so the same token with a different filter is cached as a separate entry.
     */
    private val timetableCache = LruCache<TimetableFetchToken, SJAPITimetable>(15)

    override val commuteDataObservable: Observable<List<CTMData>> = commutePersistence.getCommuteDataObservable()

    /**
     * combineLatest emits only after both sources have emitted, then again on every change of
     * either, rebuilding the whole list each time.
     */
    val combineMultiRideWithCommuteData: Observable<List<CTMDataWrapper>> = Observable.combineLatest(
            commuteDataObservable,
            discountsRepository.multirides,
            BiFunction<List<CTMData>, List<Multiride>, List<CTMDataWrapper>> { storedCommuteData, multiRides ->
                val filteredMultiRides = mutableListOf<Multiride>()
                val aggregatedData = storedCommuteData.mapTo(mutableListOf()) {
                    // Each stored commute gets the first multiride the key filter accepts, or
                    // null; one multiride can be attached to several stored commutes.
                    val multiride = multiRides.firstOrNull(multiRideFilter(it.key))
                    if (multiride != null) {
                        filteredMultiRides.add(multiride)
                    }
                    CTMDataWrapper(
                        ctmData = it,
                        multiride = multiride
                    )
                }
                // Multirides that matched no stored commute data are appended without one
                val missingAtEnd = multiRides.minus(filteredMultiRides)
                // Example: stored [A, B] and multirides [m1, m2, m3] with only A matching m2 give
                // [A+m2, B+null, m1 alone, m3 alone], keeping stored commutes first in their own
                // order.
                aggregatedData + missingAtEnd.map { CTMDataWrapper(multiride = it) }
            }
        )

        /**
         * Re-runs when either the wrapper list or the station data changes, so station lookups
         * track the latest station set.
         */
        val appendStations: Observable<List<CTMDataWrapper>> = Observable.combineLatest(
                combineMultiRideWithCommuteData,
                travelData.stations,
                BiFunction<List<CTMDataWrapper>, Stations, List<CTMDataWrapper>> { aggregatedDatas, stations ->
                    aggregatedDatas.map {
                        val toStation = it.multiride?.toStation
                        val fromStation = it.multiride?.fromStation
                        // Stations are looked up only when the multiride has both ends; a wrapper
                        // without a multiride, or with a missing end, passes through unchanged.
                        if (toStation != null && fromStation != null) {
                            it.copy(
                                    ticketArrivalStation = stations.findStationById(toStation.id),
                                    ticketDepartureStation = stations.findStationById(fromStation.id)
                            )
                        } else {
                            it
                        }
                    }
                }
        )

    override val observableCTMDataWrapper: Observable<List<CTMDataWrapper>> = appendStations

    private fun multiRideFilter(key: String?): (Multiride?) -> Boolean =
        CTMRepositoryImplMultiRideFilterClosure(key)

    override fun observableCommuteData(key: String): Observable<Optional<CTMData>> {
        return commutePersistence.observeCommuteSetting(key)
    }

    /**
     * Uses the same filter as the pairing step, so it returns the first wrapper in list order
     * whose multiride matches the key, including multiride-only wrappers, and an empty Optional
     * when none does.
     */
    override fun observableAggregatedCommuteData(key: String): Observable<Optional<CTMDataWrapper>> {
        return observableCTMDataWrapper.map {
            val filter = multiRideFilter(key)
            it.firstOrNull { wrapper -> filter(wrapper.multiride) }.toOptional()
        }
    }

    private val shouldBeShowingITMObservable: Observable<Optional<SimpleJourney>> =
        journeys.nextJourney.map(CTMRepositoryImplShouldBeShowingITMObservableClosure)

    /**
     * Repeats with a one-minute delay so the active check is rerun against the current time even
     * when no new data arrives.
     */
    private val activeWrappedCTMDataObservable =
        observableCTMDataWrapper.repeatDelayed(
            1,
            TimeUnit.MINUTES
        ).map {
            val sjDateTime = SJLocalTimeFactory.getSJDateTime()

            val activeCommutes: List<CTMDataWrapper> = it.filter {
                // A wrapper counts as active only with a multiride that is unexpired, has a ticket
                // number and is valid today, plus commute data active now; a null multiride or
                // null ctmData excludes it.
                !(it.multiride?.isExpired() ?: true) &&
                        it.ctmData?.isActive(sjDateTime) ?: false &&
                        (it.multiride?.ticketNumber != null) &&
                        (it.multiride?.isValidAtDate(sjDateTime.toLocalDate()) ?: false)
            }

            // Among the active commutes, pick the one with the lowest ticket number
            val first = activeCommutes.firstOrNull()
            // Only reached with two or more active commutes; the filter already requires non-null
            // ticket numbers, so smallest starts non-null. Example: numbers 42, 17, 30 leave
            // smallest at 17.
            val smallest = if (activeCommutes.size > 1) {
                var smallest = first?.multiride?.ticketNumber

                for (i in 1 until activeCommutes.size) {
                    val ctmD = activeCommutes[i]
                    val ticketNumber = ctmD.multiride?.ticketNumber
                    if (smallest != null && ticketNumber != null) {
                        if (smallest > ticketNumber) {
                            smallest = ticketNumber
                        }
                    }
                }

                smallest
            } else {
                null
            }

            if (smallest != null) {
                // If several active commutes share the smallest ticket number, the earliest in the
                // list wins.
                activeCommutes.firstOrNull { it.multiride?.ticketNumber == smallest }.toOptional()
            } else {
                // Covers zero or one active commute, giving an empty Optional or that single
                // wrapper.
                first.toOptional()
            }
        }

    override val observableActiveCTMDataWrapper: Observable<Optional<CTMDataWrapper>> = activeWrappedCTMDataObservable

    private data class TimetableFetchToken(
        val timetableToken: String,
        val filter: SJAPITimetableFilterParameter
    )

    /**
     * A cache hit returns the stored timetable without a network call; otherwise the request is
     * built and the cache is filled only once it succeeds.
     */
    private fun observeTimeTable(timetableToken: String, filter: SJAPITimetableFilterParameter): Single<SJAPITimetable> {
        val token = TimetableFetchToken(timetableToken, filter)
        return getCachedTimeTable(token)
                ?: onNotCachedValue(token, filter)
    }

    private fun getCachedTimeTable(token: TimetableFetchToken): Single<SJAPITimetable>? {
        return timetableCache.get(token)?.toSingle()
    }

    private fun onNotCachedValue(token: TimetableFetchToken, filter: SJAPITimetableFilterParameter): Single<SJAPITimetable> {
        // Entries are stored only on success, so failed requests are never cached and a later
        // subscription retries the call.
        return travelsApiService.getTimetable(token.timetableToken, filter).doOnSuccess { timetableCache.put(token, it) }
    }

    override fun fetchData(criteria: CTMRepository.CommuteDepartureCriteria): Observable<CommuteDepartures> {
        val departure = criteria.departure
        val arrival = criteria.arrival
        // Without a requested time, the search uses the current time.
        val dateTime = criteria.dateTime ?: SJLocalTimeFactory.getSJDateTime()

        val departureStation = departure
        val arrivalStation = arrival

        // Station timetables
        val outgoingStationTimetable = trafficApiService.getStationTimetable(
                departureStation.sjmgOrFail().locationCode(), arrivalStation.sjmgOrFail().locationCode(), java.time.LocalDate.ofEpochDay(dateTime.toLocalDate().toEpochDay()))
        // Same call with the stations swapped, giving timetables for the return direction.
        val returningStationTimetable = trafficApiService.getStationTimetable(
                arrivalStation.sjmgOrFail().locationCode(), departureStation.sjmgOrFail().locationCode(), java.time.LocalDate.ofEpochDay(dateTime.toLocalDate().toEpochDay()))

        // Train departures
        val searchDataConsumer = SJAPISearchDataConsumerParameter(BasicObjectParameter("VU"))
        // Searches trains from departure to arrival on the chosen date with a single consumer
        // entry; the null arguments are left unset.
        val searchData = TimetableSearchDataParameter(
                null, ImmutableList.of(searchDataConsumer),
                dateTime.toLocalDate(),
                BasicObjectParameter(departureStation.sjApiId()),
                BasicObjectParameter(arrivalStation.sjApiId()),
                null, null
        )
        // The search returns a timetable token, which is then resolved through the cache with a
        // default filter.
        val outgoingTrain = travelsApiService.createSearchData(searchData)
                .flatMap { this@CTMRepositoryImpl.observeTimeTable(it.timetableToken, SJAPITimetableFilterParameter()) }
                .toObservable()

        // Ticket information is filtered, then mapped using the criteria; if nothing passes the
        // filter, the zip below emits nothing.
        val trainFilterDataCall = commuterTicketInformationRepository.getAllTicketInformation()
                .filter(CTMRepositoryImplFetchDataTrainFilterDataCallClosure)
                .map(CTMRepositoryImplFetchDataTrainFilterDataCallClosure2(criteria))
                .toObservable()

        // zip waits for one item from each of the four sources before building each result, and an
        // error in any source fails the whole stream.
        return Observable.zip(
                outgoingStationTimetable,
                returningStationTimetable,
                outgoingTrain,
                trainFilterDataCall,
                CTMRepositoryImplFetchDataInlinedZipClosure(dateTime, departure, arrival)
        )
    }

    /**
     * Writes go straight to persistence, which commuteDataObservable reads from.
     */
    override fun storeCommuteData(ctmData: CTMData) = commutePersistence.setCommuteSetting(ctmData)

    override fun removeCommuteData(key: String) = commutePersistence.removeCommuteSetting(key)
}
