/*
 * Combines a Stations lookup (first argument) and a SimpleJourney (second) into a Triple of
 * departure station, arrival station and null. The stations are found by the journey's location
 * ids, and both inputs are cast unchecked.
 */
package se.sj.android.intravelmode.mvp

import io.reactivex.functions.BiFunction
import se.sj.android.api.Stations
import se.sj.android.journey.models.SimpleJourney

class InTravelModeModelImplObserveArrivalStationDepartureInfoInlinedCombineLatestClosure<T1, T2, R> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1 & Any, t2: T2 & Any): R & Any {
        val journey = t2 as SimpleJourney
        val stations = t1 as Stations
        return Triple(
                stations.findStationById(journey.departure.location.id),
                stations.findStationById(journey.arrival.location.id),
                null
        ) as (R & Any)
    }
}
