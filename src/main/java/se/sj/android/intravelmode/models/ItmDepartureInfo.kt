/*
 * Carries optional departure and arrival stations and local traffic departures, all empty by
 * default. The companion decides whether the connections guide applies to a station, using two
 * independent provider flags.
 */
package se.sj.android.intravelmode.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.NorwayStops
import se.sj.android.api.objects.Station
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.to.LocalTrafficJourney

data class ItmDepartureInfo(
    val applicableForConnectionsGuide: Boolean = true,
    val departureStation: Optional<SimpleStation> = Optional.empty(),
    val arrivalStation: Optional<SimpleStation> = Optional.empty(),
    val departures: Optional<ImmutableList<LocalTrafficJourney>> = Optional.empty(),
) {
    companion object {
        private const val FLEMINGSBERG = "00031:074"
        private const val STOCKHOLM_SODRA = "00765:074"
        private const val STOCKHOLM_CITY = "01617:074"
        private const val OSLO_S = "00100:076"
        private const val OSLO_BUSSTERMINAL = "90001:076"

        /**
         * Returns true if either provider qualifies. A null station always yields false.
         */
        @JvmStatic
        fun shouldShowConnectionsGuide(
            station: Station?,
            resRobotEnabled: Boolean,
            enturEnabled: Boolean,
        ): Boolean {
            // True only with ResRobot enabled and either category "SJ" or one of three fixed ids.
            // For example, category "SJ" with the flag on gives true.
            val showConnectionsForResRobot =
                resRobotEnabled && (station?.locationCategory() == "SJ" ||
                        station?.sjApiId() == FLEMINGSBERG ||
                        station?.sjApiId() == STOCKHOLM_SODRA ||
                        station?.sjApiId() == STOCKHOLM_CITY)
            // The null check guards the !! below. A station whose id has no main stop in
            // NorwayStops gives false.
            val showConnectionsForEntur =
                enturEnabled &&
                        station?.sjApiId() != null &&
                        NorwayStops.getStationInfoMainStopForSjApiId(station.sjApiId()!!) != null
            return showConnectionsForResRobot || showConnectionsForEntur
        }
    }
}
