/*
 * Looks up a fixed station id in the station set and returns an empty optional when the id is
 * unknown, rather than null.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.Stations
import se.sj.android.api.objects.Station

internal class PurchaseJourneyModelImplObserveStationClosure(private val stationId: String) :
		(@Suppress("ParameterName") (Stations) -> Optional<Station>) {
	override fun invoke(stations: Stations): Optional<Station> {
		val station = stations.findStationById(stationId)
		return if (station == null) Optional.Empty else Optional.Present(station)
	}
}
