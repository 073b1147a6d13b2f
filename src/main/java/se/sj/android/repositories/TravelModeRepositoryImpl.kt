/*
 * Works out whether the app is in journey, commute or no travel mode from the next journey and the
 * active commute data. observeTravelModeType combines the two streams and calculateTravelMode
 * ranks them. The last result is kept in a field, so later calls start from it rather than None.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Present
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.extensions.isBeforeNow
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.TravelMode.CommuteTravelMode
import se.sj.android.repositories.TravelMode.JourneyTravelMode
import se.sj.android.repositories.TravelMode.None

/**
 * Hours before scheduled departure from which an upcoming journey outranks commute data.
 */
private const val JOURNEY_PRIORITY_BEFORE_DEPARTURE_HOURS = 4L

@Singleton
class TravelModeRepositoryImpl @Inject constructor(
        private val ctmRepository: CTMRepository,
        private val journeyRepository: JourneyRepository
) : TravelModeRepository {

    // Memoization of travel mode
    private var lastKnownTravelMode: TravelMode? = null

    /**
     * The starting value is read when this method is called, not on subscription. The mode is
     * recomputed only when a source emits, not when the clock passes the departure threshold.
     */
    override fun observeTravelModeType(): Observable<TravelMode> {

        val activeCommuteDataObservable: Observable<Optional<CTMDataWrapper>> =
                ctmRepository.observableActiveCTMDataWrapper
                        .subscribeOn(Schedulers.computation())


        // switchMap drops the commute subscription for the old journey whenever the next journey
        // changes, so each pair carries the latest journey.
        return journeyRepository.nextJourney
                .switchMap { observableJourney: Optional<SimpleJourney> ->
                    activeCommuteDataObservable
                            .map { observableCommute: Optional<CTMDataWrapper> ->
                                Pair(observableJourney, observableCommute)
                            }
                }
                .map { (journey, commuteData) ->
                    calculateTravelMode(journey, commuteData)
                            .also { lastKnownTravelMode = it }
                }
                .distinctUntilChanged()
                .compose(ReplayingShare.instance())
                .startWith(Observable.just(lastKnownTravelMode ?: None))
    }


    /**
     * A departure at 14:00 gives a threshold of 10:00. At 10:30 journey mode wins, and at 09:00
     * commute data wins if present.
     */
    private fun calculateTravelMode(
            journey: Optional<SimpleJourney>,
            commuteData: Optional<CTMDataWrapper>
    ): TravelMode = when {
        // JourneyTravelMode if there is upcoming Journey less than 4 hours before its departure (or later) or
        // the active Journey's departure is passed.
        journey is Present && journey.value?.hasDepartedOrLessThan4HoursToDeparture() == true ->
            JourneyTravelMode

        // CommuteTravelMode if active commute data is available
        commuteData is Present -> CommuteTravelMode
        // A journey further off than the threshold still applies when no commute data exists.
        journey is Present -> JourneyTravelMode
        else -> None
    }

    /**
     * A missing departure, time or scheduled value yields false.
     */
    private fun SimpleJourney.hasDepartedOrLessThan4HoursToDeparture(): Boolean =
            this.departure
                    ?.time
                    ?.scheduled
                    ?.minusHours(JOURNEY_PRIORITY_BEFORE_DEPARTURE_HOURS)
                    ?.isBeforeNow() == true

}
