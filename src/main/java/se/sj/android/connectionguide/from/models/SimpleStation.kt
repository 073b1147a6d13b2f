/*
 * A station summary; building one from a Station throws if its sjApiId or location is null.
 */
package se.sj.android.connectionguide.from.models

import com.google.android.gms.maps.model.LatLng
import se.sj.android.api.objects.NorwayStops
import se.sj.android.api.objects.Station
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper

data class SimpleStation(
    val stationName: String,
    val sjApiId: String,
    val latLng: LatLng,
    val shouldShowBuyTicketsButton: Boolean) {

    /**
     * The buy-tickets button is shown only when no Norway main stop exists for the id and the
     * station lies in a local traffic zone.
     */
    constructor(station: Station) : this(
            station.name(),
            station.sjApiId()!!,
            station.location()!!,
            NorwayStops.getStationInfoMainStopForSjApiId(station.sjApiId()!!) == null && LocalTrafficZoneHelper.isStationInLocalTrafficZone(station.sjApiId())
    )
}
