/*
 * Supplies a commute screen with its stored commute data, the from/to station pair, periodically
 * refreshed departures and a traffic-info banner. A key passed to setParameter drives
 * ctmDataWrapper, which feeds the station pair, and the pair together with the wrapper feeds
 * departures and nextDeparture. fromToStation and extractStationsPairs are one MutableLiveData
 * instance, so reverseCommute and resetToFrom write straight into the departures pipeline. Nothing
 * reaches the repository until setParameter has been called with a non-null key.
 */
package se.sj.android.ctm.commute.model

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.repeatDelayed
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.commute.data.CommuteDepartures
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.extensions.combineLatest
import se.sj.android.extensions.distinctUntilBy
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.toLiveData
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture
import java.util.concurrent.TimeUnit

/**
 * All repositories are nullable; with a null one, the streams that depend on it yield null or
 * fetch nothing.
 */
class CTMModel(
    private val commuteRepository: CTMRepository?,
    trafficRepository: TrafficRepository?,
    informationBannerRepository: InformationBannerRepository?,
) : ViewModel() {
    /**
     * A null parameter makes ctmDataWrapper hold null.
     */
    private val parameterLive = MutableLiveData<Parameter?>()

    var isToFromButtonClickable: Boolean = false
        private set

    /**
     * Each new parameter replaces the previous subscription; an error becomes an empty Optional,
     * so observers get null instead of the stream failing.
     */
    val ctmDataWrapper: LiveData<CTMDataWrapper?> = parameterLive.switchMap { parameter ->
        parameter?.key?.let { key ->
            commuteRepository?.observableAggregatedCommuteData(key)
                ?.observeOnMain()
                ?.onErrorReturn { Optional.empty() }
                ?.toLiveData()
                ?.map { it.value }
        } ?: MutableLiveData<CTMDataWrapper?>().apply { value = null }
    }

    /**
     * Null when trafficRepository is null; an upstream error is treated as traffic info being up,
     * so the stream goes on with true.
     */
    val trafficInfoIsDownBanner: LiveData<Optional<InformationBanner>>? = trafficRepository
        ?.isTrafficInfoUp()
        ?.onErrorResumeNext(Observable.just(true))
        ?.switchMapSingle(CTMModelTrafficInfoIsDownBannerClosure(informationBannerRepository))
        ?.toLiveData()

    /**
     * The cast is what lets reverseCommute and resetToFrom set a value here; wrapper emissions are
     * first filtered through the distinctUntilBy closure.
     */
    private val extractStationsPairs = ctmDataWrapper
        .distinctUntilBy(CTMModelExtractStationsPairsClosure)
        .map(CTMModelExtractStationsPairsClosure2) as MutableLiveData<Pair<Station, Station>?>

    /**
     * Same instance, not a copy, so writes through either name are seen by departures.
     */
    val fromToStation = extractStationsPairs

    /**
     * The pair and the wrapper are combined so a fetch can use both the stations and the multiride
     * zones.
     */
    val departures: LiveData<Resource<CommuteDepartures>> = fromToStation
        .combineLatest(ctmDataWrapper)
        // Only refetch once the wrapper is loaded and the station pair has changed
        .distinctUntilBy { previous, current ->
            current?.second != null && current.first != previous?.first
        }
        .switchMap { (stationsPair, wrapper): Pair<Pair<Station, Station>?, CTMDataWrapper?> ->
            MediatorLiveData<Resource<CommuteDepartures>>().apply {
                // Observers first get an empty success, which stays in place whenever no fetch can
                // be started.
                value = Resource.Success(null)
                if (stationsPair != null && wrapper != null) {
                    val (departureStation: Station, arrivalStation: Station) = stationsPair
                    with(wrapper) {
                        // Criteria exist only when multiride and its zones are non-null; the set
                        // drops duplicate producer ids.
                        val departureCriteria: CTMRepository.CommuteDepartureCriteria? = multiride?.zones?.map { zone ->
                            zone.producerId
                        }?.toSet()?.let { producerIds ->
                            CTMRepository.CommuteDepartureCriteria(
                                departureStation,
                                arrivalStation,
                                producerIds,
                                multiride.service.id,
                            )
                        }
                        departureCriteria?.run {
                            // If either station lacks traffic info, the value stays Success(null).
                            val canFetch = departure.hasTrafficInfo() && arrival.hasTrafficInfo()
                            if (canFetch) {
                                // Polls every minute off the main thread and delivers on main.
                                // Subscription waits 300 ms, so if a new pair replaces this
                                // mediator within that time, fetchData is never subscribed;
                                // Loading is posted only once the delay ends. An error becomes
                                // Failure and ends this source, so polling stops.
                                commuteRepository?.fetchData(departureCriteria)
                                    ?.repeatDelayed(1, TimeUnit.MINUTES)
                                    ?.subscribeOn(Schedulers.computation())
                                    ?.observeOnMain()
                                    ?.doOnSubscribe { postValue(Resource.Loading) }
                                    ?.delaySubscription(DELAY_FETCHING_DEPARTURES_MILLIS, TimeUnit.MILLISECONDS)
                                    ?.map<Resource<CommuteDepartures>> { Resource.Success(it) }
                                    ?.onErrorReturn { error -> Resource.Failure(null, error) }
                                    ?.toLiveData()
                                    ?.also { loadedDepartures ->
                                        addSource(
                                            loadedDepartures,
                                            CTMModelSamAndroidxLifecycleObserverClosure0 { departures ->
                                                value = departures
                                            },
                                        )
                                    }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Recomputed from each departures value, including Loading and Failure.
     */
    val nextDeparture: LiveData<AbstractStationDeparture?> = departures
        .map(CTMModelNextDepartureClosure)

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setParameter(parameter: Parameter?) {
        parameterLive.value = parameter
    }

    fun setCommuteData(ctmData: CTMData) {
        commuteRepository?.storeCommuteData(ctmData)
    }

    /**
     * A null key is ignored.
     */
    fun removeCommuteData(key: String?) {
        if (key != null) {
            commuteRepository?.removeCommuteData(key)
        }
    }

    /**
     * For example, (A, B) becomes (B, A); since the pair changed and the wrapper is loaded,
     * departures refetch for the reversed direction. With no pair, nothing happens.
     */
    fun reverseCommute() {
        fromToStation.value?.run {
            val (fromStation: Station, toStation: Station) = this
            fromToStation.value = toStation to fromStation
        }
    }

    fun resetToFrom() {
        // The pair is derived again from the wrapper and emitted, so observers of fromToStation
        // get it. This undoes any reversal made through reverseCommute.
        extractStationsPairs.value = CTMModelExtractStationsPairsClosure2(ctmDataWrapper.value)
    }

    /**
     * Without a loaded wrapper or stored ctmData, a default instance is copied with the current
     * key and the ticket stations, which are null if the wrapper is null.
     */
    fun getCTMSettingsModelParameter(): CTMSettingsModel.Parameter {
        return with(ctmDataWrapper.value) {
            CTMSettingsModel.Parameter(
                this?.ctmData
                    ?: CTMData.createDefaultInstance().copy(
                        parameterLive.value?.key,
                        this?.ticketDepartureStation,
                        this?.ticketArrivalStation,
                    ),
                this?.consumerCategory,
                this?.validlocations?.toSet(),
            )
        }
    }

    @Parcelize
    data class Parameter(val key: String) : Parcelable

    companion object {
        /**
         * Delay between choosing a station pair and subscribing to its departures fetch.
         */
        private const val DELAY_FETCHING_DEPARTURES_MILLIS = 300L

        /**
         * Scoped to the activity, so the factory arguments only take effect when no model exists
         * yet for that activity.
         */
        fun getModelByActivityScope(
            activity: FragmentActivity,
            commuteRepository: CTMRepository? = null,
            trafficRepository: TrafficRepository? = null,
            informationBannerRepository: InformationBannerRepository? = null,
            parameter: Parameter? = null,
        ) = ViewModelProviders
            .of(
                activity,
                createFactory(
                    commuteRepository = commuteRepository,
                    trafficRepository = trafficRepository,
                    informationBannerRepository = informationBannerRepository,
                    parameter = parameter,
                ),
            )
            .get(CTMModel::class.java)

        /**
         * Passes the same nullable arguments on to CTMModelFactory.
         */
        private fun createFactory(
            commuteRepository: CTMRepository? = null,
            trafficRepository: TrafficRepository? = null,
            informationBannerRepository: InformationBannerRepository? = null,
            parameter: Parameter? = null,
        ) = CTMModelFactory(
            commuteRepository = commuteRepository,
            trafficRepository = trafficRepository,
            informationBannerRepository = informationBannerRepository,
            parameter = parameter,
        )
    }
}
