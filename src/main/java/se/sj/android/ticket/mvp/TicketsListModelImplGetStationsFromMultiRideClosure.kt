/*
 * Resolves the from and to stations of a multiride item against the station data and returns them
 * as a pair.
 */
package se.sj.android.ticket.mvp

import se.sj.android.api.Stations
import se.sj.android.api.objects.Station
import se.sj.android.ticket.MultirideItem

internal class TicketsListModelImplGetStationsFromMultiRideClosure(
    private val item: MultirideItem,
) : (Stations) -> Pair<Station, Station> {
    override fun invoke(stations: Stations): Pair<Station, Station> {
        val from = stations.findStationById(item.fromStation.id)
        val to = stations.findStationById(item.toStation.id)
        // Throws NullPointerException if either station id is not found.
        return Pair(from!!, to!!)
    }
}
