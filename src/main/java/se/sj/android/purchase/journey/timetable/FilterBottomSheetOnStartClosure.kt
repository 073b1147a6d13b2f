/*
 * A function object that resolves an optional via-station id to its Station through the id lookup
 * in Stations.
 */
package se.sj.android.purchase.journey.timetable

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.Stations
import se.sj.android.api.objects.Station

internal object FilterBottomSheetOnStartClosure : (Stations, Optional<String>) -> Optional<Station> {
    override fun invoke(stations: Stations, viaStationId: Optional<String>): Optional<Station> {
        // An empty id and an id absent from stationsById both yield Optional.Empty.
        val station = viaStationId.value?.let { stations.stationsById[it] }
        return if (station == null) {
            Optional.Empty
        } else {
            Optional.Present(station)
        }
    }
}
