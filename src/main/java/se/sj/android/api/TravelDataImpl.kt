/*
 * Supplies shared reference data (stations, station info, WSIS data, locale-based travel and
 * discount data, information rules, disruptions) as Rx streams backed by JSON files that
 * jsonCacheHelper loads from cache, network or the APK. Each property is built lazily on first
 * access. Most replay their latest value to every subscriber and deliver on the main thread, so
 * one load serves the whole app. Stations come from two JSON sources that are merged by location
 * id in createStations. stations() turns that same stream into a Flow of a second Stations model,
 * keyed by location code.
 */
package se.sj.android.api

import android.content.Context
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.concurrent.ensureNotMainThread
import com.melsanor.apputils.common.io.deleteFile
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import se.sj.android.api.objects.StationInfoAPIStationInfoResponse
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.SJAPIStation
import se.sj.android.api.objects.SJAPIStations
import se.sj.android.api.objects.SJMGStation
import se.sj.android.api.objects.Station
import se.sj.android.api.objects.TravelReferenceData
import se.sj.android.api.objects.WsisData
import se.sj.android.api.services.DiscountsApiService
import se.sj.android.api.services.TrafficApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnComputation
import se.sj.android.preferences.Preferences
import se.sj.android.ticket.shared.repository.OldTravelData

/**
 * Being a singleton matters because each lazy stream is created once per instance; a second
 * instance would load and cache everything again.
 */
@Singleton
class TravelDataImpl @Inject constructor(
    private val context: Context,
    private val trafficService: TrafficApiService,
    private val preferences: Preferences,
    private val jsonCacheHelper: JsonCacheHelper,
    private val travelsApiService: TravelsApiService,
    private val discountsApiService: DiscountsApiService
) : TravelData, OldTravelData {

    //region TravelData
    override val stations: Observable<Stations> by lazy {
        // This source has no requestMaker, so it can only come from local storage. It still takes
        // forceNetwork and networkSuccess from the same station-list preference as the remote
        // source.
        val local: Observable<SJAPIStations> = jsonCacheHelper.loadJson<SJAPIStations>("locations.json",
                                                                        SJAPIStations::class.java,
                                                                        requestMaker = null,
                                                                        forceNetwork = preferences.shouldFetchStationList(),
                                                                        networkSuccess = preferences::setFetchedStationList)
            .observeOnComputation()
        // Moshi needs an explicit parameterized type to read the JSON array as
        // ImmutableList<SJMGStation>; a plain class token would lose the element type.
        val type = Types.newParameterizedType(ImmutableList::class.java, SJMGStation::class.java)
        // Both sources switch to the computation scheduler before they are combined, because
        // createStations blocks and rejects the main thread.
        val remote: Observable<ImmutableList<SJMGStation>> = jsonCacheHelper.loadJson("stations.json",
                                                                         type,
                                                                        requestMaker = trafficService::getStations,
                                                                        forceNetwork = preferences.shouldFetchStationList(),
                                                                        networkSuccess = preferences::setFetchedStationList)
            .observeOnComputation()

        // combineLatest emits only after both sources have emitted once. After that, a new value
        // from either source rebuilds the whole Stations object from the latest pair.
        val combined: Observable<Stations> = Observable.combineLatest(local,
                                                                             remote,
                                                                             BiFunction(Companion::createStations))
        // replay(1).autoConnect(1) starts loading on the first subscriber and never disconnects.
        // Later subscribers get the last built Stations without loading again.
        combined
            .replay(1)
            .autoConnect(1)
            .ensureObserveOnMain()
    }

    /**
     * cache() keeps the loaded result, so the APK file is read at most once however often this
     * stream is subscribed.
     */
    override val stationInfoNorway: Observable<StationInfoAPIStationInfoResponse> by lazy {
        jsonCacheHelper.loadFromAPK<StationInfoAPIStationInfoResponse>("stationinfo_norway.json", StationInfoAPIStationInfoResponse::class.java)
            .cache()
            .ensureObserveOnMain()
            .toObservable()
    }

    override val wsisData: Observable<WsisData> by lazy {
        jsonCacheHelper.loadFromAPK<WsisData>("wsisdata.json", WsisData::class.java)
            .cache()
            .ensureObserveOnMain()
            .toObservable()
    }

    /**
     * The emitted preference value is ignored; Locale.getDefault() is read instead.
     * distinctUntilChanged skips reloads when the language stays the same, and switchMap drops an
     * unfinished load for the old locale. For example, a default locale with language "sv" loads
     * "referencedata_sv.json".
     */
    override val travelReferenceData: Observable<TravelReferenceData> by lazy {
        preferences.observeSelectedLocale()
            .map { Locale.getDefault() }
            .distinctUntilChanged()
            .switchMap { locale ->
                jsonCacheHelper.loadJson<TravelReferenceData>("referencedata_${locale.language}.json",
                                                              requestMaker = { file -> travelsApiService.getTravelReferenceData(locale, file) })
            }
            .replay(1)
            .autoConnect(1)
            .ensureObserveOnMain()
    }

    /**
     * The consumer attributes of the travel reference data, in the language selected when they are
     * loaded; a change of the selected locale loads them again.
     */
    override val consumerAttributes: Observable<ConsumerAttributes> by lazy {
        travelReferenceData.map { it.consumerAttributes }
    }

    /**
     * The consumer attributes of the discount reference data, loaded like [consumerAttributes].
     */
    override val discountConsumerAttributes: Observable<DiscountConsumerAttributes> by lazy {
        preferences.observeSelectedLocale()
            .map { Locale.getDefault() }
            .distinctUntilChanged()
            .switchMap { locale ->
                jsonCacheHelper.loadJson<DiscountConsumerAttributes>("discountconsumerattributes_${locale.language}.json",
                                                                     requestMaker = { file -> discountsApiService.getDiscountConsumerAttributes(locale, file) })
            }
            .replay(1)
            .autoConnect(1)
            .ensureObserveOnMain()
    }

    /**
     * The result is loaded once and replayed; it does not follow the selected locale.
     */
    override val informationRules: Observable<SJAPIInformationRules> by lazy {
        jsonCacheHelper.loadJson<SJAPIInformationRules>("informationrules.json",
                                                        requestMaker = travelsApiService::getInformationRules)
            .replay(1)
            .autoConnect(1)
            .ensureObserveOnMain()
    }

    /**
     * The network call runs once, on first subscription. Later subscribers get the replayed list
     * and do not trigger a new fetch.
     */
    override val disruptions: Observable<ImmutableList<SJMGDisruption>> by lazy {
        trafficService.getDisruptions()
            .toObservable()
            .replay(1)
            .autoConnect(1)
            .ensureObserveOnMain()
    }

    /**
     * A new Completable is built on each access. Nothing is deleted until it is subscribed, and
     * the deletes then run on the io scheduler.
     */
    override val cleanup: Completable
        get() = Completable
            .fromCallable {
                File(context.getCacheDir(), "travelreferencedata_en.json").deleteFile()
                File(context.cacheDir, "travelreferencedata_sv.json").deleteFile()
            }
            .subscribeOn(Schedulers.io())
    //endregion

    //region OldTravelData
    override fun stations(): Flow<se.sj.android.ticket.shared.repository.Stations> = stations
        .asFlow()
        .map { apiStations ->
            val stations = apiStations
                .stations
                .mapNotNull { station ->
                    val id = station.location()
                        ?.run {
                            // A station without a location yields null here, so mapNotNull drops
                            // it.
                            se.sj.android.ticket.shared.repository.Location(latitude, longitude)
                        }
                        ?.let { location ->
                            station.sjmg()
                                ?.locationCode()
                                ?.let { locationCode ->
                                    locationCode to se.sj.android.ticket.shared.repository.Station(locationCode, station.name(), location)
                                }
                        }

                    // The result is non-null only when the station has both a location and an SJMG
                    // location code. Otherwise the station is left out of the map.
                    id
                }
                .toMap()
            // toMap keeps the last pair for a repeated location code, so two stations with code
            // "X" leave only the later one.
            se.sj.android.ticket.shared.repository.Stations(stations)
        }
    //endregion

    companion object {

        // Merges both station sources by location id; blocks, so it must not run on the main thread.
        fun createStations(sjapiStations: SJAPIStations, sjmgStations: Collection<SJMGStation>): Stations {
            ensureNotMainThread()

            // RxJava's toMap lets a later station replace an earlier one that has the same id. The
            // ArrayMap is presized to the source size.
            val instaBookStations: Map<String, SJAPIStation> =
                Observable.fromIterable(sjapiStations)
                .toMap(
                    { instaStation -> instaStation.location().idOrFail() },
                    { instaStation -> instaStation },
                    { ArrayMap(sjapiStations.stations().size) })
                .blockingGet()
            // SJMG stations are keyed by their canonical SJ API id, so matching stations from both
            // sources share one key.
            val trainMgStations: Map<String, SJMGStation> =
                Observable.fromIterable(sjmgStations)
                .toMap(
                    { trainMgStation -> trainMgStation.cannonicalSjApiId() },
                    { trainMgStation -> trainMgStation },
                    { ArrayMap(sjmgStations.size) })
                .blockingGet()

            // The union of both key sets means a station present in only one source is still
            // created, with null for the missing side.
            val locationIds = ArraySet(instaBookStations.keys)
                .apply { addAll(trainMgStations.keys) }
            val prepStations = ImmutableMap.builder<String, Station>(locationIds.size)
            val popularStations = ImmutableSortedSet.naturalOrder<Station>()

            // Each id is visited once because locationIds is a set, so put never sees a repeated
            // key.
            locationIds.forEach { locationId ->
                val station = Station.create(
                    locationId,
                    instaBookStations[locationId],
                    trainMgStations[locationId])
                prepStations.put(locationId, station)
                // Popular stations are collected in natural order, which Station's comparison
                // defines.
                if (station.isPopular) {
                    popularStations.add(station)
                }
            }

            val stations = prepStations.build()
            val popularStationList = popularStations.build()

            // The popular set is copied into a sorted set, so the returned Stations keeps that
            // ordering.
            return Stations(stations, popularStationList.toSortedSet())
        }
    }
}
