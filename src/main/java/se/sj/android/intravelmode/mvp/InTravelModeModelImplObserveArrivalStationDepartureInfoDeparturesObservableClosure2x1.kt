/*
 * Delays each departure event by a number of minutes chosen by how close the journey's actual
 * arrival is. Any upstream error is logged and still passed downstream.
 */
package se.sj.android.intravelmode.mvp

import io.reactivex.Observable
import java.time.LocalDateTime
import se.sj.android.journey.models.SimpleJourney
import timber.log.Timber
import java.util.concurrent.TimeUnit

private const val DEPARTURE_INFO_UPDATE_THRESHOLD_MINUTES = 20L
private const val DEPARTURE_INFO_ADDITIONAL_DELAY_FIRST = 10L
private const val DEPARTURE_INFO_ADDITIONAL_DELAY_SUBSEQUENT = 2L

internal class InTravelModeModelImplObserveArrivalStationDepartureInfoDeparturesObservableClosure2x1(private val journey: SimpleJourney) : (Observable<Any>) -> Observable<Any> {
    override fun invoke(departures: Observable<Any>): Observable<Any> =
            departures
                    .delay { event: Any ->
                        if (LocalDateTime.now().plusMinutes(DEPARTURE_INFO_UPDATE_THRESHOLD_MINUTES).isAfter(journey.arrival.time.actual.toLocalDateTime())) {
                            // This branch runs when arrival is within 20 minutes or already past.
                            // For arrival at 11:00, at 10:45 the check tests 11:05 after 11:00, so
                            // the event waits 2 minutes. At 10:30 the check tests 10:50, so it
                            // waits 10.
                            Observable.just(event).delay(DEPARTURE_INFO_ADDITIONAL_DELAY_SUBSEQUENT, TimeUnit.MINUTES)
                        } else {
                            Observable.just(event).delay(DEPARTURE_INFO_ADDITIONAL_DELAY_FIRST, TimeUnit.MINUTES)
                        }
                    }
                    .doOnError {
                        Timber.e(it)
                    }
}
