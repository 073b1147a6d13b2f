/*
 * Presents Movingo departures between two stations on a chosen date. Three BehaviorSubjects hold
 * the from station, to station and date. Each change is echoed to the view and, through
 * combineLatest, starts a new timetable request that replaces the previous one. Journeys are
 * paired with commuter filter values, filtered, turned into MovingoDeparture rows and passed to
 * validateTimetable. searchDepartures builds every subscription and runs from onStart and retry,
 * while SavedState carries the three selections.
 */
package se.sj.android.movingo.departures

import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.util.PresentationUtils
import se.sj.android.util.locomotiveTrainDrawable
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.observeTimeUnit
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.threeten.bp.LocalDate
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.collect.immutableArraySetBuilder
import se.sj.android.util.DateUtils
import se.sj.android.util.SjParceler

/**
 * Numbers the segments across all itineraries as one list, so the index and the first/last flags
 * refer to the whole journey.
 */
internal fun SJAPITimetableJourney.asMovingoDeparture(): MovingoDeparture {
  return MovingoDeparture(
      journeyReference,
      firstSegment.transportId,
      departureTime,
      departureDate,
      arrivalTime,
      duration,
      buildList {
        val numberOfSegments = itineraries.sumOf { it.segments.size }
        itineraries.forEach { itinerary ->
          // Number of segments in the itineraries before this one
          val offset = itineraries.subList(0, itineraries.indexOf(itinerary)).sumOf { it.segments.size }

          itinerary.segments.forEachIndexed { index, segment ->
            val globalIndex = index + offset
            // Example: itineraries of 2 and 1 segments give numberOfSegments 3. The second
            // itinerary has offset 2, so its segment gets globalIndex 2 and flags true, false,
            // true. globalIndex 0 gives false, true, false. A single-segment journey gives false,
            // false, true.
            add(MovingoDepartureSegment(
                segment.departureTime,
                segment.arrivalTime,
                segment.duration,
                segment.departureLocation.name,
                segment.arrivalLocation.name,
                segment.transportInformation!!.locomotiveTrainDrawable,
                PresentationUtils.formatSegmentInfo(segment).toString(),
                globalIndex,
                globalIndex > 0,
                globalIndex != numberOfSegments - 1 && numberOfSegments > 1,
                globalIndex == numberOfSegments - 1
            ))
          }
        }
      })
}

class MovingoDeparturesPresenterImpl @Inject constructor(
    model: MovingoDeparturesModel,
    val parameter: MovingoDeparturesParameter,
) : BaseStatePresenter<MovingoDeparturesView, MovingoDeparturesModel, MovingoDeparturesPresenterImpl.SavedState>(model),
    MovingoDeparturesPresenter {

    /**
     * Defaults to today in the SJ zone, with the zone id rebuilt as a threeten ZoneId. A
     * BehaviorSubject replays its latest value to each new subscriber, so combineLatest emits as
     * soon as it is subscribed.
     */
    val date: BehaviorSubject<LocalDate> = BehaviorSubject.createDefault(LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id)))
    val fromStation: BehaviorSubject<RequiredBasicObject> = BehaviorSubject.createDefault(parameter.fromStation)
    val toStation: BehaviorSubject<RequiredBasicObject> = BehaviorSubject.createDefault(parameter.toStation)

    /**
     * PUBLICATION mode may compute the value more than once under concurrent first reads, but only
     * one result is kept.
     */
    override val availableLocations: Set<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        parameter.locations.mapTo(immutableArraySetBuilder<String>(parameter.locations.size)) { it.id }.build()
    }

    /**
     * These delegate to the subjects through the imported getValue/setValue, so reads and writes
     * go through date, toStation and fromStation.
     */
    override var selectedDate: LocalDate by date
    override var selectedToStation: RequiredBasicObject by toStation
    override var selectedFromStation: RequiredBasicObject by fromStation

    override fun onRestoreState(state: SavedState?) {
        // A null state keeps the defaults: the parameter stations and today's date.
        state?.let {
            date.onNext(it.date)
            fromStation.onNext(it.fromStation)
            toStation.onNext(it.toStation)
        }
    }

    override fun onStart() {
        super.onStart()
        searchDepartures()
    }

    override fun searchDepartures() {
        observeTimeUnit(TimeUnit.DAYS, EnsureMainThreadScheduler, DateUtils.getSJTimeZone())
            .subscribe({
                // If the date has changed, update the selection accordingly.
                // The subscription will track changes to that variable and trigger another API call.
                val currentDate = LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id))
                // This only moves the date forward; a future selection is left alone.
                if (selectedDate.isBefore(currentDate)) {
                    selectedDate = currentDate
                }
            }, MovingoDeparturesPresenterImplSearchDeparturesClosure2)
            .disposeWith(onStopDisposer)

        // Because the subjects replay their current value, the view gets the present selections
        // right after subscribing.
        fromStation.subscribe(MovingoDeparturesPresenterImplSearchDeparturesClosure3(view), MovingoDeparturesPresenterImplSearchDeparturesClosure4)
            .disposeWith(onStopDisposer)

        toStation.subscribe(MovingoDeparturesPresenterImplSearchDeparturesClosure5(view), MovingoDeparturesPresenterImplSearchDeparturesClosure6)
            .disposeWith(onStopDisposer)

        date.subscribe(MovingoDeparturesPresenterImplSearchDeparturesClosure7(view), MovingoDeparturesPresenterImplSearchDeparturesClosure8)
            .disposeWith(onStopDisposer)

        // Each flatMap emission below subscribes to this again.
        val commuterFilterObservable = model.observeCommuterFilter(parameter.serviceId, parameter.producerIds).toObservable()

        // Emits a timetable Observable that is not yet subscribed; the via station is fixed by
        // parameter.
        val trigger = Observables.combineLatest(
            fromStation,
            toStation,
            date
        ) { fromStation, toStation, date ->
            model.observeTimetable(
                fromStation.id,
                toStation.id,
                parameter.viaStation?.id,
                date)
        }

        // doOnNext runs before switchMap, so the loading callback fires for each new request, and
        // switchMap discards the earlier request's results. Closure13 pairs each list with every
        // filter value, and Closure14 filters and converts.
        val timetable: Observable<List<MovingoDeparture>> = trigger
            .doOnNext { view.onTimetableLoadingStarted() }
            .switchMap { it }
            .flatMap({ commuterFilterObservable }, MovingoDeparturesPresenterImplSearchDeparturesClosure13)
            .map(MovingoDeparturesPresenterImplSearchDeparturesClosure14)

        timetable
            .subscribe(MovingoDeparturesPresenterImplSearchDeparturesClosure15(this), { throwable ->
                ErrorUtils.onRxError(throwable)
                // An error ends this subscription, so no further updates arrive until retry
                // subscribes again.
                view.onTimetableFailedToLoad(throwable)
            })
            .disposeWith(onStopDisposer)
    }

    internal fun validateTimetable(timetable: List<MovingoDeparture>) {
        // This also fires when the commuter filter removes every journey.
        if (timetable.isEmpty()) {
            view.onTimetableEmpty()
        } else {
            view.onTimetableUpdated(timetable)
        }
    }

    override fun selectDeparture(transportId: String?, departureDate: LocalDate?) {
        // A selection missing either value produces no view callback.
        if (transportId != null && departureDate != null) {
            view.onDepartureSelected(transportId, departureDate)
        }
    }

    override fun onCreateState(): SavedState {
        val date = selectedDate
        val fromStation = selectedFromStation
        val toStation = selectedToStation
        return SavedState(fromStation, toStation, date)
    }

    override fun retry() {
        searchDepartures()
    }

    /**
     * TypeParceler makes the generated Parcelable code write and read LocalDate through
     * SjParceler.
     */
    @Parcelize
    @TypeParceler<LocalDate, SjParceler>()
    data class SavedState(
        val fromStation: RequiredBasicObject,
        val toStation: RequiredBasicObject,
        val date: LocalDate
    ) : Parcelable
}
