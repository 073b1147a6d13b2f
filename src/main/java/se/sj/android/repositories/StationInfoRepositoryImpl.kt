package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.delayDispose
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.TravelData
import se.sj.android.connectionguide.from.models.SimpleStation
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StationInfoRepositoryImpl @Inject constructor(
        val travelData: TravelData)
    : StationInfoRepository {

    /**
     * Shared hot stream: replay(1) hands the last station list to late subscribers, and refCount
     * keeps one upstream subscription while anyone listens, so the stations are fetched once for
     * all callers.
     */
    override val simpleStationsObservable: Observable<ImmutableList<SimpleStation>> by lazy {
        travelData
                .stations
                .map { stationsResponse ->
                    stationsResponse.stations
                            // Filter out stations that lack location information.
                            .filter { it.location() != null }
                            .map { station ->
                                SimpleStation(station)
                            }
                            .toImmutableList()
                }
                .replay(1)
                .refCount()
                // How long will the hot observable stay in memory after all downstream references to the
                // observable are gone?
                .delayDispose(10L, TimeUnit.SECONDS)
    }

    /**
     * Emits only the first station whose sjApiId matches and then completes; if the list holds no
     * match, an empty Optional is emitted.
     */
    override fun observeSimpleStation(sjApiId: String): Single<Optional<SimpleStation>> {
        return simpleStationsObservable
                .flatMap { Observable.fromIterable(it) }
                .filter { stationInfo -> stationInfo.sjApiId == sjApiId }
                .take(1)
                .map<Optional<SimpleStation>> { Optional.of(it) }
                .doOnEach { Timber.d(it.value.toString()) }
                .first(Optional.empty())
    }
}
