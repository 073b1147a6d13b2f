/*
 * Runs the station traffic timetable screen. It holds the chosen date, station, filters and
 * arrival/departure type, turns them into a timetable key, and combines the model's station list
 * with the fetched timetable to send a TrafficTimetable to the view. Each user setter changes
 * state and then calls reload, which cancels the running subscription, resets the view's controls
 * and subscribes again. onStart refreshes, then watches for day rollover and traffic info status,
 * and all of these subscriptions are disposed on stop. Fetch errors other than the two known
 * timetable errors schedule a retry with a linear backoff, and the user-chosen fields survive
 * through the SavedState parcel.
 */
package se.sj.android.traffic

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.restoreStateNotNull
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.Backoff
import com.melsanor.apputils.rxjava.util.disposeAndNull
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.observeTimeUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.SJMGTrain
import se.sj.android.api.objects.StationTimetable
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.navigation.NotificationHandler
import se.sj.android.util.DateUtils

import timber.log.Timber

class TrafficPresenterImpl @Inject constructor(model: TrafficModel) : BasePresenter<TrafficView, TrafficModel>(model), TrafficPresenter {

    companion object {

        /**
         * The delay grows by 10 s per consecutive failure and is capped at 60 s: attempt 1 waits
         * 10000 ms, attempt 3 waits 30000 ms, and attempt 7 computes 70000 ms, which is coerced to
         * 60000 ms.
         */
        private val BACKOFF: Backoff = object : Backoff {
            override fun getDelayForAttempt(retryCount: Int): Long {
                return (retryCount * 10_000L).coerceAtMost(60_000L)
            }
        }
    }

    /**
     * Starts as today in the SJ zone; the daily tick in onStart moves it forward once it falls
     * behind today.
     */
    private var selectedDate: LocalDate = LocalDate.now(DateUtils.getSJZoneId())
    private var selectedStation: BasicLocation? = null
    private var filterStation: BasicLocation? = null
    private var filterTrainNumber: String? = null
    private var trainType: TrainType = TrainType.DEPARTURES

    /**
     * When set, getStationTimetableKey uses it before the selected station; showTimetable clears
     * it once a timetable arrives.
     */
    private var trafficInfo: NotificationHandler.TrafficInfo? = null
    /**
     * Holds either the live timetable subscription or a pending retry timer; cancelDisposable
     * disposes it before a new one is assigned.
     */
    private var disposable: Disposable? = null

    /**
     * Counts consecutive generic fetch failures for BACKOFF; it is reset to 0 on a shown timetable
     * or on either known timetable error.
     */
    private var failedAttempts: Int = 0
    /**
     * Trains of the last shown timetable for the current type, narrowed to filterTrainNumber when
     * one is set; null until a timetable has been shown.
     */
    private var trains: List<SJMGTrain>? = null

    override fun shouldBeAbleToPickLocation(): Boolean = !hasPickedStation()

    override fun hasPickedStation(): Boolean = selectedStation != null

    /**
     * Maps the held trains to their numbers synchronously, so with a train number filter active it
     * yields only the matching numbers.
     */
    override val searchableTrainNumbers: List<String>?
        get() = trains?.let { trains ->
            Observable.fromIterable(trains)
                    .map { it.trainNumber() }
                    .toList()
                    .blockingGet()
        }

    override fun getSelectedDate(): LocalDate = selectedDate

    override val earliestSelectableDate: LocalDate
        get() = LocalDate.now(DateUtils.getSJZoneId())

    /**
     * With trafficInfoFutureDays at 3, the range ends three days after today in the SJ zone.
     */
    override val latestSelectableDate: LocalDate
        get() = LocalDate.now(DateUtils.getSJZoneId()).plusDays(trafficInfoFutureDays)

    override val trafficInfoFutureDays: Long
        get() = model.trafficInfoFutureDays

    override fun getSelectedStation(): BasicLocation? = selectedStation

    private val isRefreshPossible: Boolean
        get() = hasPickedStation()

    /**
     * Only the user-chosen fields are parcelled; trains, trafficInfo and failedAttempts are
     * rebuilt by the next fetch.
     */
    data class SavedState(
            val selectedDate: LocalDate,
            val selectedStation: BasicLocation?,
            val filterStation: BasicLocation?,
            val filterTrainNumber: String?,
            val trainType: TrainType
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        // The write order must match the read order in createFromParcel: date as serializable, two
        // parcelables, the filter number, then the enum name.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(selectedDate)
            dest.writeParcelable(selectedStation, flags)
            dest.writeParcelable(filterStation, flags)
            dest.writeString(filterTrainNumber)
            dest.writeString(trainType.name)
        }

        class Creator : Parcelable.Creator<SavedState> {

            /**
             * trainType is always written by name, so the read string is non-null; valueOf throws
             * if it is not a TrainType constant.
             */
            override fun createFromParcel(parcel: Parcel) = SavedState(
                    parcel.readSerializable() as LocalDate,
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readString(),
                    TrainType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposed as a static field because the Android Parcelable mechanism looks up CREATOR
             * on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }

    init {
        // The restore block only runs when a SavedState was stored; it overwrites the defaults
        // before onStart fetches.
        stateRestoration {
            saveState {
                SavedState(
                        selectedDate = selectedDate,
                        selectedStation = selectedStation,
                        filterStation = filterStation,
                        filterTrainNumber = filterTrainNumber,
                        trainType = trainType
                )
            }
            restoreStateNotNull<SavedState> {
                selectedDate = it.selectedDate
                selectedStation = it.selectedStation
                filterStation = it.filterStation
                filterTrainNumber = it.filterTrainNumber
                trainType = it.trainType
            }
        }
    }

    override fun onStart() {
        super.onStart()

        refresh()

        // Ticks at each day boundary in the SJ time zone, and only a selectedDate now in the past
        // is advanced, which reloads through setSelectedDate; a chosen future date is kept.
        observeTimeUnit(TimeUnit.DAYS, EnsureMainThreadScheduler, DateUtils.getSJTimeZone())
                .map { LocalDate.now(DateUtils.getSJZoneId()) } // Gets 'todays' SJ date
                .filter { it.isAfter(selectedDate) }
                .subscribe({ setSelectedDate(it) }, { ErrorUtils.onRxError(it) })
                .disposeWith(onStopDisposer)

        presentTrafficInfoStatus()
    }

    /**
     * refresh passes false, so only fresh data is fetched; reload passes true, so a valid cached
     * timetable is shown first.
     */
    override fun refresh() {
        presentTimetable(shouldClearTimetable = false)
    }

    private fun reload() {
        presentTimetable(shouldClearTimetable = true)
    }

    private fun presentTimetable(shouldClearTimetable: Boolean) {
        // Disposing first keeps a result for the previous key or a pending retry from overwriting
        // the new request.
        cancelDisposable()
        resetView()
        // Without a key (no station and no usable traffic info) the controls are reset but nothing
        // is fetched.
        val stationTimetableObservable = observeTimetable(useCache = shouldClearTimetable)
                ?: return
        // combineLatest renders only after both stations and timetable have emitted, then again on
        // each later emission; with the cache, a cached timetable followed by the fresh fetch
        // gives two renders.
        disposable = Observable.combineLatest(model.observeStations(), stationTimetableObservable, BiFunction { stations: Stations, stationTimetableOptional: Optional<FetchedStationTimetable> ->
                    Pair(stations, stationTimetableOptional)
                })
                .doOnSubscribe { view.showLoading(shouldClearTimetable) }
                .subscribe({ (stations, stationTimetableOptional: Optional<FetchedStationTimetable>) ->
                    when (stationTimetableOptional) {
                        is Optional.Present -> showTimetable(stations, stationTimetableOptional.value)
                        is Optional.Empty -> showEmptyTimetable()
                    }
                }, ::onFetchFailed)
                .disposeWith(onStopDisposer)
    }

    /**
     * A failing banner source is replaced by an empty Optional so it cannot end the status stream;
     * the status is still shown.
     */
    private fun presentTrafficInfoStatus() {
        Observable.combineLatest(
                model.isTrafficInfoUp,
                model.trafficInfoIsDownBanner.toObservable().onErrorResumeNext(Observable.just(Optional.empty())),
                BiFunction { isTrafficInfoUp: Boolean, trafficBan: Optional<InformationBanner> ->
                    Pair(isTrafficInfoUp, trafficBan)
                })
                .subscribeOn(Schedulers.computation())
                .ensureObserveOnMain()
                .subscribe({ (isTrafficInfoUp: Boolean, trafficBan: Optional<InformationBanner>) ->
                    view.onTrafficInfoStatusChanged(isTrafficInfoUp, trafficBan)
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    /**
     * Fresh results are wrapped as Present; the cached one is filtered to Present so an empty
     * cache emits nothing ahead of the fetch.
     */
    private fun observeTimetable(useCache: Boolean): Observable<Optional<FetchedStationTimetable>>? {
        val stationTimetableKey = getStationTimetableKey() ?: return null

        return model.getStationTimetable(stationTimetableKey)
                // Map non saved data to an Optional.Present
                .map { Optional.of(it) }
                .let {
                    if (useCache) {
                        // Use the saved timetable if there is one that is valid
                        it.startWith(model.getCachedStationTimetable(stationTimetableKey)
                                .toObservable()
                                .filter { timetable -> timetable is Optional.Present })
                    } else it
                }
    }

    private fun cancelDisposable() {
        disposable = disposable.disposeAndNull()
    }

    /**
     * With a timetable, loading is hidden and filtering enabled; its location becomes
     * selectedStation when none is chosen or when it came from traffic info, and trafficInfo is
     * then cleared so later keys use the station.
     */
    private fun showTimetable(stations: Stations, fetchedStationTimetable: FetchedStationTimetable?) {
        val stationTimetable = fetchedStationTimetable?.stationTimetable
        val fetchTimestamp = fetchedStationTimetable?.timestamp
        if (stationTimetable != null) {
            view.run {
                hideLoading()
                setFilterEnabled(true)

                if (selectedStation == null || trafficInfo != null) {
                    selectedStation = stationTimetable.asLocation()
                    trafficInfo = null
                    showStation(selectedStation)
                }
                failedAttempts = 0
            }
        }

        val trains = getTrains(stationTimetable)
        this.trains = trains

        if (filterTrainNumber != null && trains != null) {
            this.trains = Observable.fromIterable(trains)
                    .filter { it.trainNumber() == filterTrainNumber }
                    .toList()
                    .blockingGet()
        }

        // A foreign station wins over poor accuracy; a null timetable is reported as GOOD.
        val trafficAccuracy = when {
            stationTimetable?.isForeign == true -> TrafficAccuracy.NOT_AVAILABLE
            stationTimetable?.hasPoorAccuracy() == true -> TrafficAccuracy.POOR
            else -> TrafficAccuracy.GOOD
        }

        view.showTimetable(TrafficTimetable(
                station = selectedStation,
                type = trainType,
                date = selectedDate,
                trains = this.trains?.map {
                    // Each train is wrapped together with the station list and the current type.
                    TrafficTrain(stations, it, trainType)
                },
                timestamp = fetchTimestamp,
                trafficAccuracy = trafficAccuracy
        ))
    }

    private fun showEmptyTimetable() {
        view.run {
            hideLoading()
            showTimetable(TrafficTimetable(
                    station = null,
                    type = trainType,
                    date = selectedDate,
                    trains = emptyList(),
                    timestamp = null,
                    trafficAccuracy = TrafficAccuracy.GOOD
            ))
        }
    }

    /**
     * The two known errors end the attempt without retry and disable filter and refresh; any other
     * error is logged and retried after the backoff.
     */
    private fun onFetchFailed(throwable: Throwable) {
        view.hideLoading()

        when (throwable) {
            is TimetableNotYetAvailableError -> {
                failedAttempts = 0
                view.onTimetableNotYetAvailable()
                view.setFilterEnabled(false)
                view.setRefreshEnabled(false)
            }
            is TimetableIsEmptyError -> {
                failedAttempts = 0
                if (selectedStation == null) {
                    selectedStation = throwable.timetable.asLocation()
                    view.showStation(selectedStation)
                }
                // selectedStation was set just above when it was null, so the assertion relies on
                // that branch.
                view.onTimetableIsEmpty(selectedStation!!)
                view.setFilterEnabled(false)
                view.setRefreshEnabled(false)
            }
            else -> {
                Timber.e(ErrorUtils.wrapError(throwable), "Failed to fetch timetable")

                // The pre-increment makes the first failure use attempt 1, e.g. the third
                // consecutive failure waits 30 s.
                val delay = BACKOFF.getDelayForAttempt(++failedAttempts).toLong()
                // Stored in disposable so any later presentTimetable cancels the pending retry;
                // the retry calls refresh and skips the cache.
                disposable = Observable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe({
                            refresh()
                        }, ErrorUtils::onRxError)
                        .disposeWith(onStopDisposer)

                view.setRefreshEnabled(true)
                view.onError(throwable)
            }
        }
    }

    /**
     * Exhaustive over TrainType; a null timetable gives null trains.
     */
    private fun getTrains(timetable: StationTimetable?): List<SJMGTrain>? {
        return when (trainType) {
            TrainType.ARRIVALS -> timetable?.arrivals()
            TrainType.DEPARTURES -> timetable?.departures()
        }
    }

    /**
     * Each setter clears the narrower filters it invalidates and then reloads with the cache.
     */
    override fun setStationAndFilter(selectedStation: BasicLocation, filterStation: BasicLocation?) {
        this.selectedStation = selectedStation
        this.filterStation = filterStation
        filterTrainNumber = null
        viewInvalidated()
    }

    override fun setSelectedStation(selectedStation: BasicLocation?) {
        this.selectedStation = selectedStation
        filterStation = null
        filterTrainNumber = null
        viewInvalidated()
    }

    private fun viewInvalidated() {
        reload()
    }

    override fun setFilterStation(filterStation: BasicLocation) {
        this.filterStation = filterStation
        filterTrainNumber = null
        viewInvalidated()
    }

    /**
     * Train number and station filters are exclusive; dropping a station filter relies on
     * resetView in reload to update the view, otherwise setFilter is called directly.
     */
    override fun setFilterTrainNumber(trainNumber: String) {
        filterTrainNumber = trainNumber
        if (filterStation != null) {
            filterStation = null
        } else {
            view.setFilter(null, filterTrainNumber)
        }
        reload()
    }

    override fun clearFilters() {
        // Same split as setFilterTrainNumber: setFilter is called here only when no station filter
        // was set.
        val hadTrimmedFilter = filterStation != null
        filterStation = null
        filterTrainNumber = null
        if (!hadTrimmedFilter) view.setFilter(null, null)
        reload()
    }

    override fun setTrainType(trainType: TrainType) {
        this.trainType = trainType
        reload()
    }

    override fun setSelectedDate(selectedDate: LocalDate) {
        this.selectedDate = selectedDate
        reload()
    }

    /**
     * Date and type come from the notification; selectedStation is replaced once the timetable for
     * its location arrives.
     */
    override fun showTrafficInfo(trafficInfo: NotificationHandler.TrafficInfo) {
        this.selectedDate = trafficInfo.trainTimetableKey.date
        this.trainType = trafficInfo.trainType
        this.trafficInfo = trafficInfo
        reload()
    }

    private fun getStationTimetableKey(): StationTimetableKey? {
        // Used to enable viewing timetables from traffic info
        trafficInfo?.run {
            // Uses the notification's location code with no filter station; if create returns
            // null, the selected station is tried instead.
            StationTimetableKey.create(locationCode, null, trainTimetableKey.date)?.let { return it }
        }

        return selectedStation?.let {
            // Returns null when no station is chosen, which makes observeTimetable skip the fetch.
            return StationTimetableKey.create(it.locationId, filterStation?.locationId, selectedDate)
        }
    }

    /**
     * Pushes every current field to the view's controls before each fetch, so the view matches
     * state even when no fetch happens.
     */
    fun resetView() {
        view.run {
            setRefreshEnabled(isRefreshPossible)
            setFilterEnabled(selectedStation != null)
            setFilter(filterStation, filterTrainNumber)
            setSelectedDate(selectedDate)
            showStation(selectedStation)
            setTrainType(trainType)
        }
    }
}
