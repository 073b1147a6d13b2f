/*
 * Drives the train timetable screen. On start it tells the view the current key, follows the
 * traffic-info banner, and loads the timetable for timetableKey together with the station list.
 * Each load disposes the previous one, clears the view and shows a loading state. Results go
 * through showResult, which prefers a timetable chosen through setTimetable over the fetched one.
 * Changing the date or choosing a timetable updates the key but reloads only while started, since
 * onStart loads anyway. Only the date survives state restoration, and every subscription ends at
 * stop through onStopDisposer.
 */
package se.sj.android.traffic.traindetails

import android.os.Bundle
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.restoreStateNotNull
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.rxjava.util.disposeAndNull
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.preferences.Preferences
import se.sj.android.traffic.models.TrainTimetableResult

/**
 * Shows the timetable of one train on the selected date. The train number stays that of the key
 * the screen was opened with; only the date changes.
 */
class TrainDetailsPresenterImpl @Inject constructor(
    model: TrainDetailsModel,
    initialTimetableKey: TrainTimetableKey,
    private val preferences: Preferences,
) : BasePresenter<TrainDetailsView, TrainDetailsModel>(model), TrainDetailsPresenter {

    /**
     * Starts as the injected key. selectDate swaps its date, and setTimetable replaces it with the
     * chosen timetable's key.
     */
    private var timetableKey: TrainTimetableKey = initialTimetableKey

    /** Set by the night train choice; shown instead of the fetched timetable until the date changes. */
    private var chosenTimetable: TrainTimetable? = null

    /** Whether a timetable has been shown; an empty result before that closes the screen. */
    private var hasShownTimetable = false

    /** The earlier run of a night train is offered once per screen. */
    private var hasOfferedYesterdaysTimetable = false

    /**
     * Holds only the current timetable load, so a reload disposes the old one first.
     */
    private var timetableDisposable: Disposable? = null

    init {
        stateRestoration<Bundle> {
            saveState { Bundle().apply { putSerializable(STATE_DATE, timetableKey.date) } }
            // Only the date is saved. On restore it is copied into the injected key, which keeps
            // that key's train number.
            restoreStateNotNull { timetableKey = timetableKey.copy(date = it.getSerializable(STATE_DATE) as LocalDate) }
        }
    }

    override fun onStart() {
        super.onStart()
        // The view is told the key on every start, before the loads below.
        view.onTrainTimetableKeyChanged(timetableKey)

        model.getTrafficInfoIsDownBanner()
            .ensureObserveOnMain()
            .subscribe({ view.onTrafficInfoStatusChanged(it) }, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)

        presentTimetable()
    }

    private fun presentTimetable() {
        timetableDisposable = timetableDisposable.disposeAndNull()
        view.clearView()
        view.showLoading()
        // combineLatest waits for both the stations and a timetable result, then calls showResult
        // again whenever either changes.
        timetableDisposable = Observable.combineLatest(
            model.getStations(),
            model.observeTrainTimetable(timetableKey),
            BiFunction { stations: Stations, result: TrainTimetableResult -> Pair(stations, result) },
        )
            .ensureObserveOnMain()
            .subscribe({ (stations, result) -> showResult(stations, result) }, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
    }

    private fun showResult(stations: Stations, result: TrainTimetableResult) {
        view.hideLoading()
        // A chosen timetable outranks the fetched one, so later fetch results do not replace it
        // until the date changes.
        val timetable = chosenTimetable ?: result.timetable
        // Cases are checked in order. Any timetable wins even if an error is present, then come
        // the two specific errors, then any other error is shown as missing for the date, and
        // otherwise the result is empty.
        when {
            timetable != null -> {
                hasShownTimetable = true
                view.showTimeTable(timetable, stations)
                offerYesterdaysTimetable(timetable)
            }
            result.error is TrainDetailsModel.TimetableNotYetAvailableError -> view.onTimeTableNotYetAvailable()
            result.error is TrainDetailsModel.TimetableNotAvailableAnymoreError -> view.onTimeTableNotAvailableAnymore()
            result.error != null -> view.timeTableNotAvailableForDateError(timetableKey.date)
            else -> view.timeTableIsEmptyError(!hasShownTimetable)
        }
    }

    /**
     * A night train of the selected date may be the wrong one: the run that left the day before
     * is still under way. That run is offered once.
     */
    private fun offerYesterdaysTimetable(timetable: TrainTimetable) {
        if (hasOfferedYesterdaysTimetable || chosenTimetable != null || !timetable.isNightTrain) return
        // Marked before the request, so further results on this screen do not ask again.
        hasOfferedYesterdaysTimetable = true
        model.getYesterdaysTimetable(timetable)
            .ensureObserveOnMain()
            .subscribe({ view.showNightTrainDisambiguationBar(it) }, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
    }

    override val trainNumber: String?
        get() = timetableKey.trainNumber

    override var selectedDate: LocalDate?
        get() = timetableKey.date
        set(date) = selectDate(date)

    private fun selectDate(date: LocalDate?) {
        // Null and the current date are ignored, so reselecting the same date neither clears the
        // choice nor reloads.
        if (date == null || date == timetableKey.date) return
        timetableKey = timetableKey.copy(date = date)
        chosenTimetable = null
        // When not started, onStart later shows the new key and loads it.
        if (isStarted) {
            view.onTrainTimetableKeyChanged(timetableKey)
            presentTimetable()
        }
    }

    override fun setTimetable(timetable: TrainTimetable?) {
        chosenTimetable = timetable
        // Null only clears the choice and keeps the key. A timetable also brings its own key,
        // including its date and train number.
        if (timetable != null) {
            timetableKey = timetable.key
        }
        if (isStarted) {
            view.onTrainTimetableKeyChanged(timetableKey)
            presentTimetable()
        }
    }

    override val trafficInfoFutureDays: Long
        get() = model.getTrafficInfoFutureDays()

    /**
     * Favourite state follows the train number of the current key.
     */
    override val isFavouriteTrain: Boolean
        get() = preferences.isFavouriteTrain(timetableKey.trainNumber)

    override fun removeTrainFromFavourites() {
        preferences.removeFavouriteTrain(timetableKey.trainNumber)
    }

    override fun markTrainAsFavourite() {
        preferences.addFavouriteTrain(timetableKey.trainNumber)
    }

    private companion object {
        const val STATE_DATE = "date"
    }
}
