/*
 * Turns an optional local-traffic lookup into an ItmDepartureInfo. When journeys are present, it
 * pairs them with the departure and arrival stations as SimpleStation and keeps only journeys that
 * have not yet started. Otherwise every optional in the result is empty. The first flag is true in
 * both cases.
 */
package se.sj.android.intravelmode.mvp

import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.Station
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.intravelmode.models.ItmDepartureInfo
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
internal class InTravelModeModelImplObserveArrivalStationDepartureInfoClosure2x1(private val departureStation: Station?,
                                  private val arrivalStation: Station
) : Function1<Optional<LocalTrafficJourneys>, ItmDepartureInfo> {
    override fun invoke(departureInfo: Optional<LocalTrafficJourneys>): ItmDepartureInfo {
        val localTrafficJourneys = departureInfo.value
        return if (departureInfo is Optional.Present && localTrafficJourneys != null) {
            Timber.w("GOT DEPARTURES!!!")
            // The departure station is nullable in the constructor but is required on this branch,
            // and a null value throws here.
            val departureStation = SimpleStation(this.departureStation!!)
            val arrivalStation = SimpleStation(this.arrivalStation)

            // A journey with no legs or stops has no first time and is dropped.
            val validJourneys = localTrafficJourneys.journeys.filter { // Remove journeys that has already departed
                // For example, at 10:00 a journey whose first stop is at 10:05 is kept and one at
                // 09:58 is removed. The comparison uses the device clock at the moment of mapping.
                it.legs.firstOrNull()?.stops?.firstOrNull()?.time?.let { time -> LocalDateTime.now().isBefore(time) } ?: false
            }.toImmutableList()

            ItmDepartureInfo(true,
                    Optional.of(departureStation),
                    Optional.of(arrivalStation),
                    Optional.of(validJourneys))
        } else {
            ItmDepartureInfo(true, Optional.empty(), Optional.empty(), Optional.empty())
        }
    }
}
