/*
 * Converts Entur departures into LocalTrafficJourneys for one station, for use as a mapping
 * function. The station is fixed when the function is built, and each call passes it to
 * asLocalTrafficJourneys.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.EnturDepartures
import se.sj.android.api.objects.StationInfoAPIStationInfo
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.publictransport.models.asLocalTrafficJourneys

internal class PublicTransportRepositoryImplObserveSimpleDeparturesClosure1x1x2(
  private val station: StationInfoAPIStationInfo
) : Function1<EnturDepartures, LocalTrafficJourneys> {

  override fun invoke(departures: EnturDepartures): LocalTrafficJourneys = departures.asLocalTrafficJourneys(station)

}
